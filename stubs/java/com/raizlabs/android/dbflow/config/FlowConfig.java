// Stand-in for DBFlow's com.raizlabs.android.dbflow.config.FlowConfig (only what the plug-in uses).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Settings handed to {@link FlowManager#init(FlowConfig)}. Only the application context is kept:
 * the databases are opened with it.
 */
public final class FlowConfig {

    private final Context context;

    private FlowConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            // The application context outlives any activity the caller may pass.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
