/*
 * Declares the application's dependency graph: one injection entry point for FmApplication plus
 * accessors for the shared context, event bus, preferences, FM service and push service.
 */
package com.zenlevik.fm.di.component;

import android.content.Context;

import com.zenlevik.api.push.PushService;
import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;

public interface ApplicationComponent {

    void inject(FmApplication app);

    Context context();

    RxEventBus rxEventBus();

    PluginPreference preference();

    FmService fmService();

    PushService pushService();
}
