package com.zenlevik.fm.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerServiceComponent;
import com.zenlevik.fm.event.SyncConfigEvent;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.bus.RxEventBus;

import javax.inject.Inject;

/**
 * On each config push, tells the open screens through the event bus that the subscriptions
 * changed, so they reload them.
 */
public class PushMessageService extends IntentService {

    @Inject RxEventBus eventBus;

    public PushMessageService() {
        super("PushMessageService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injected here, before onHandleIntent reads eventBus.
        ApplicationComponent applicationComponent = ((FmApplication) getApplication())
                .getApplicationComponent();
        DaggerServiceComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        StockholmLogger.i("PushMessageService", "sync config, reload subscriptions");
        // onHandleIntent runs on a worker thread and the subscribers update views, so the event is
        // posted on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> eventBus.post(new SyncConfigEvent()));
    }
}
