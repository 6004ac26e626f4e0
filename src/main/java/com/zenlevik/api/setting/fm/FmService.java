package com.zenlevik.api.setting.fm;

import com.zenlevik.api.CommonResp;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The FM part of the backend: the user's album subscriptions, the speaker's current track and
 * the last track played in each album. Album ids in the paths are decimal strings.
 */
public interface FmService {

    /**
     * @param page  1-based page number
     * @param limit albums per page
     */
    @GET("fm/subscribe/list")
    Observable<MineAlbumResp> getMineSubscribe(@Query("page") int page, @Query("limit") int limit);

    @GET("fm/subscribe/state/{albumId}")
    Observable<SubscribeStateResp> getSubscribeState(@Path("albumId") String albumId);

    @POST("fm/subscribe")
    Observable<CommonResp> subscribeAlbum(@Body SubscribeAlbumReq subscribeAlbumReq);

    /**
     * Fails when the album is not subscribed; the message, on success or failure, is meant for the
     * user.
     */
    @DELETE("fm/subscribe/{albumId}")
    Observable<CommonResp> unSubscribeAlbum(@Path("albumId") String albumId);

    /**
     * The track the speaker plays or last played; a play state of -1 means nothing was played
     * yet.
     */
    @GET("fm/track/current")
    Observable<CurrentTrackResp> getCurrentTrack();

    /**
     * The last track played in the album; fails when nothing of the album was played yet.
     */
    @GET("fm/history/{albumId}")
    Observable<AlbumTrackResp> getAlbumTrack(@Path("albumId") String albumId);
}
