package com.zenlevik.api.push;

import com.zenlevik.api.CommonResp;
import com.zenlevik.pluginlib.audio.ControlBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Sends commands to the speaker through the backend. The reply only says whether the backend
 * accepted the command; the new play state arrives later through the media-state push or the
 * current-track poll.
 */
public interface PushService {

    @POST("push/device/control")
    Observable<CommonResp> controlDevice(@Body ControlBean controlBean);
}
