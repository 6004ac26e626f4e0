// Stand-in for DBFlow's com.raizlabs.android.dbflow.config.FlowConfig (only what the plug-in uses).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Settings handed to {@link FlowManager#init(FlowConfig)}: the context the databases are opened
 * with.
 */
public final class FlowConfig {

    final Context context;

    private FlowConfig(Context context) {
        this.context = context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
