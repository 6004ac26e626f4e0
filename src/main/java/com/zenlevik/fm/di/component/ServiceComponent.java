/*
 * Injection contract for the two background services; DaggerServiceComponent implements it.
 */
package com.zenlevik.fm.di.component;

import com.zenlevik.fm.push.PushMessageService;
import com.zenlevik.fm.push.SyncPlayStateService;

public interface ServiceComponent {
    void inject(SyncPlayStateService syncPlayStateService);

    void inject(PushMessageService pushMessageService);
}
