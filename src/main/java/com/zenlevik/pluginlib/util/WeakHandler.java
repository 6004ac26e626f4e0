package com.zenlevik.pluginlib.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main looper, so it can be created on any thread and its messages always
 * run on the main thread. Subclass it (anonymously) and override handleMessage; the owner
 * removes its pending messages when it is done.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
