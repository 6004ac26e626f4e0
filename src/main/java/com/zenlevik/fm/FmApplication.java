package com.zenlevik.fm;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerApplicationComponent;
import com.zenlevik.fm.di.module.ApplicationModule;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

/**
 * The plug-in's application. It opens the database and the podcast SDK, and holds the one
 * ApplicationComponent that every fragment and service builds its own component on.
 */
public class FmApplication extends Application {

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(new FlowConfig.Builder(this).build());
        CommonRequest.getInstance().init(this, Constant.XIMALAYA_SECRET);
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
