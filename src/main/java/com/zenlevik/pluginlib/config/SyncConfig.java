package com.zenlevik.pluginlib.config;

import android.content.Context;

/**
 * Only keeps the Context. PluginModule builds a new one for each request.
 */
public class SyncConfig {
    private Context context;

    public SyncConfig(Context context) {
        this.context = context;
    }


}
