/*
 * Runs a repeating current-track poll on one Timer, which start schedules and stop cancels, and
 * reports results through the nested Callback.
 */
package com.zenlevik.fm.presenter;

import com.zenlevik.api.setting.fm.CurrentTrackResp;
import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.pluginlib.StockholmLogger;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Polls the current track every 5 seconds on a daemon Timer and passes successful responses to the
 * callback; a failed poll is logged and the next one tried.
 */
public class SyncPlayRecord {
    private FmService fmService;
    private Timer timer;

    @Inject
    public SyncPlayRecord(FmService fmService) {
        this.fmService = fmService;
        // True makes the timer thread a daemon; every start call on this instance uses this one
        // timer.
        timer = new Timer(true);
    }

    public void start(Callback callback) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                fmService.getCurrentTrack().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(currentTrackResp -> {
                            if (currentTrackResp.isSuccess()) {
                                callback.onSync(currentTrackResp);
                            }
                        }, throwable -> StockholmLogger.e("SyncPlayRecord", "poll failed: " + throwable.getMessage()));
            }
        };
        // The first run happens at once, then one every 5000 ms with fixed delay; each run only
        // subscribes, so responses can overlap.
        timer.schedule(timerTask, 0, 5000);
    }

    public void stop() {
        // A cancelled Timer accepts no new tasks, so start must not follow stop on the same
        // instance.
        timer.cancel();
    }

    public interface Callback {
        void onSync(CurrentTrackResp currentTrackResp);
    }
}
