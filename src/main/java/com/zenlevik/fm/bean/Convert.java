/*
 * Static mappers that copy fields between the open SDK's Album and Track types, the server
 * response beans, the app's album, subscription and track beans, the DBFlow row model and the
 * plugin's AudioContent and ControlBean. Each method builds a fresh target object and copies
 * fields one at a time. No method keeps state, so they can be called in any order. Only
 * fromAudioContentModel accepts a null argument; the others dereference their input straight away.
 */
package com.zenlevik.fm.bean;

import com.zenlevik.api.setting.fm.CurrentTrackResp;
import com.zenlevik.api.setting.fm.MineAlbumResp;
import com.zenlevik.api.setting.fm.SubscribeAlbumReq;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.audio.ControlBean;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public final class Convert {

    /**
     * Builds a control message for the given track. The content id is the track's album id, not
     * the track id, and audioIndex is passed through unchanged. The action value, the audio type
     * and the first ControlBean argument are fixed constants. A track whose getAlbum() returns
     * null throws NullPointerException here.
     */
    public static ControlBean convertToControlBean(Track track, int audioIndex){
        ControlBean.ActionBean actionBean = new ControlBean.ActionBean();
        ControlBean.ContentBean contentBean = new ControlBean.ContentBean();
        actionBean.setAction(0);

        contentBean.setAudioId(String.valueOf(track.getAlbum().getAlbumId()));
        contentBean.setAudioType(2);
        contentBean.setPackageName("com.zenlevik.fm");
        contentBean.setAudioIndex(audioIndex);

        return new ControlBean(1, actionBean, contentBean);
    }

    /**
     * Copies the five display fields of a current-track response into a new, unsaved row model.
     * Nothing reaches the database until save() is called on the result, as
     * FmRepository.saveAudioContent does.
     */
    public static AudioContentModel convertToTrackModel(CurrentTrackResp.DataBean dataBean) {
        AudioContentModel audioContentModel = new AudioContentModel();
        audioContentModel.coverImg = dataBean.getCoverImg();
        audioContentModel.extra = dataBean.getExtra();
        audioContentModel.playState = dataBean.getPlayState();
        audioContentModel.subTitle = dataBean.getSubTitle();
        audioContentModel.title = dataBean.getTitle();

        return audioContentModel;
    }

    /**
     * Copies the same field set as convertToTrackModel, but into the plugin's AudioContent and
     * without going through the database.
     */
    public static AudioContent convertToAudioContent(CurrentTrackResp.DataBean dataBean) {
        AudioContent audioContent = new AudioContent();

        audioContent.setExtra(dataBean.getExtra());
        audioContent.setTitle(dataBean.getTitle());
        audioContent.setSubTitle(dataBean.getSubTitle());
        audioContent.setPlayState(dataBean.getPlayState());
        audioContent.setCoverImg(dataBean.getCoverImg());

        return audioContent;
    }

    /**
     * Reverses convertToTrackModel when reading back. A null model, which getAudioContent yields
     * when the table is empty, gives null rather than an empty AudioContent.
     */
    public static AudioContent fromAudioContentModel(AudioContentModel model) {
        if (model == null) return null; // nothing stored yet
        AudioContent audioContent = new AudioContent();

        audioContent.setExtra(model.extra);
        audioContent.setTitle(model.title);
        audioContent.setSubTitle(model.subTitle);
        audioContent.setPlayState(model.playState);
        audioContent.setCoverImg(model.coverImg);

        return audioContent;
    }

    /**
     * Maps a stored subscription to an AlbumBean; the subscribe date is not carried over.
     */
    public static AlbumBean fromSubscribeBean(SubscribeBean subscribeBean) {
        AlbumBean albumBean = new AlbumBean();
        albumBean.setId(subscribeBean.getId());
        albumBean.setTitle(subscribeBean.getTitle());
        albumBean.setAnchor(subscribeBean.getAnchor());
        albumBean.setCover(subscribeBean.getCoverUrl());
        return albumBean;
    }

    public static AlbumBean fromAlbum(Album album) {
        AlbumBean albumBean = new AlbumBean();
        // The SDK id is a long and is narrowed to int here, so only its low 32 bits survive; for
        // example, 4294967297L becomes 1.
        albumBean.setId((int) album.getId());
        albumBean.setTitle(album.getAlbumTitle());
        // An album whose getAnnouncer() returns null throws NullPointerException here.
        albumBean.setAnchor(album.getAnnouncer().getNickname());
        albumBean.setCover(album.getCoverUrlLarge());
        return albumBean;
    }

    /**
     * Unlike fromSubscribeBean, this keeps the subscribe date, so the date is carried from the
     * server response into SubscribeBean.
     */
    public static SubscribeBean fromAlbumResp(MineAlbumResp.DataBean dataBean) {
        SubscribeBean bean = new SubscribeBean();
        bean.setId(dataBean.getAlbumId());
        bean.setTitle(dataBean.getTitle());
        bean.setAnchor(dataBean.getAnchor());
        bean.setCoverUrl(dataBean.getCoverUrl());
        bean.setSubscribeDate(dataBean.getSubscribeDate());
        return bean;
    }

    /**
     * Overloads fromAlbum, and the argument type picks the version: this AlbumBean one or the SDK
     * Album one. The album's id, cover, title and anchor are wrapped in a nested
     * SubscribeAlbumReq.AlbumBean, which is the only field set on the request.
     */
    public static SubscribeAlbumReq fromAlbum(AlbumBean albumBean) {
        SubscribeAlbumReq req = new SubscribeAlbumReq();

        SubscribeAlbumReq.AlbumBean bean = new SubscribeAlbumReq.AlbumBean();
        bean.setAlbumId(albumBean.getId());
        bean.setCoverUrl(albumBean.getCover());
        bean.setTitle(albumBean.getTitle());
        bean.setAnchor(albumBean.getAnchor());
        req.setAlbum(bean);
        return req;
    }

    /**
     * Copies the list-display fields of an SDK track into a TrackBean, whose select and play flags
     * start false. The album is rebuilt as a new SubordinatedAlbum holding only the id and title.
     * Later edits to it therefore do not reach the source track, and its other album fields are
     * left unset.
     */
    public static TrackBean fromTrack(Track track) {
        TrackBean trackBean = new TrackBean();
        trackBean.setTrackTitle(track.getTrackTitle());
        trackBean.setDuration(track.getDuration());
        trackBean.setUpdatedAt(track.getUpdatedAt());
        trackBean.setPlayCount(track.getPlayCount());
        trackBean.setDataId(track.getDataId());
        SubordinatedAlbum album = new SubordinatedAlbum();
        album.setAlbumId(track.getAlbum().getAlbumId());
        album.setAlbumTitle(track.getAlbum().getAlbumTitle());
        trackBean.setAlbum(album);
        return trackBean;
    }
}
