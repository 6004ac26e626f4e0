/*
 * Empty bus event; FmAlbumChannelPresenter responds to it by re-marking the selected and playing
 * rows.
 */
package com.zenlevik.fm.event;

public class SyncRecordEvent {
}
