/*
 * Carries no data, so only its type distinguishes it from other events.
 */
package com.zenlevik.fm.bean.event;

public class FmAlbumSubscribeEvent {

    public FmAlbumSubscribeEvent() {
    }
}
