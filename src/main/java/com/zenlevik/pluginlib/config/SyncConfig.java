package com.zenlevik.pluginlib.config;

import android.content.Context;

/**
 * Only keeps the Context. The application component provides one shared instance.
 */
public class SyncConfig {
    private Context context;

    public SyncConfig(Context context) {
        this.context = context;
    }


}
