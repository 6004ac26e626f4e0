/*
 * Broadcast receiver that sends plugin push intents to a background service. It first checks that
 * the package-name extra matches this app. Then a config-sync action starts PushMessageService, a
 * media-state action starts SyncPlayStateService, and any other action is ignored.
 */
package com.zenlevik.fm.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlevik.pluginlib.StockholmLogger;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        StockholmLogger.i("PushReceiver", "fm plugin receive push : action.stockholm.plugin.sync.config");
        // Only handle pushes addressed to this plugin's package
        if (!context.getPackageName().equals(intent.getStringExtra("key_package_name"))) {
            // A missing extra reads as null, which never equals the package name, so such intents
            // are also dropped.
            return;
        }
        if(intent.getAction().equals("action.stockholm.plugin.sync.config")){
            Intent serviceIntent = new Intent(context, PushMessageService.class);
            context.startService(serviceIntent);
        } else if(intent.getAction().equals("action.stockholm.plugin.sync.media.state")){
            Intent serviceIntent = new Intent(context, SyncPlayStateService.class);
            context.startService(serviceIntent);
        }
    }
}
