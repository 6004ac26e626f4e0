package com.zenlevik.fm.push;

import android.app.IntentService;
import android.content.Intent;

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
        // The bus hands the event to its subscribers on the main thread.
        eventBus.post(new SyncConfigEvent());
    }
}
