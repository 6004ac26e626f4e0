/*
 * Supplies application-wide bindings: the application as a Context, a preference store built from
 * that Context, and the remote FM service made by a ServiceFactory. The ServiceFactory itself has
 * to be bound elsewhere in the graph.
 */
package com.zenlevik.fm.di.module;

import android.app.Application;
import android.content.Context;

import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.pluginlib.api.ServiceFactory;
import com.zenlevik.pluginlib.config.PluginPreference;

import net.orange_box.storebox.StoreBox;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    /**
     * Typed as Application, though the constructor only accepts FmApplication.
     */
    private Application application;

    public ApplicationModule(FmApplication application) {
        this.application = application;
    }

    @Provides
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    public PluginPreference providePluginPreference(Context context) {
        // StoreBox builds an implementation of the PluginPreference interface backed by shared
        // preferences for this Context.
        return StoreBox.create(context, PluginPreference.class);
    }

    @Provides
    public FmService provideFmPlayControlService(ServiceFactory factory) {
        return factory.create(FmService.class);
    }
}
