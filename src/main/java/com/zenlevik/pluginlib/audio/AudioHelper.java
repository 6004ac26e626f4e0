package com.zenlevik.pluginlib.audio;

import android.content.Context;

import com.zenlevik.api.push.PushService;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.util.NetworkUtils;
import com.zenlevik.pluginlib.util.ToastUtil;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends speaker commands through the backend's PushService. Success is not reported here: the
 * new play state comes back through the media-state push or the current-track poll. Failure (no
 * network, a refused command or a failed request) is reported to the callback on the main
 * thread; a refused command's message is also shown as a toast.
 */
public class AudioHelper {

    private Context context;
    private PushService pushService;

    @Inject
    public AudioHelper(Context context, PushService pushService) {
        this.context = context;
        this.pushService = pushService;
    }

    public void controlDevice(ControlBean controlBean, final ControlDeviceCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            StockholmLogger.e("AudioHelper", "no network, command not sent");
            callback.onControlDeviceFail();
            return;
        }
        pushService.controlDevice(controlBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResp -> {
                    if (commonResp.isSuccess()) {
                        StockholmLogger.i("AudioHelper", "control device success");
                    } else {
                        StockholmLogger.e("AudioHelper", "control device refused: " + commonResp.getMsg());
                        ToastUtil.showShort(context, commonResp.getMsg());
                        callback.onControlDeviceFail();
                    }
                }, throwable -> {
                    StockholmLogger.e("AudioHelper", "control device error " + throwable.getMessage());
                    callback.onControlDeviceFail();
                });
    }

    public interface ControlDeviceCallback {
        void onControlDeviceFail();
    }
}
