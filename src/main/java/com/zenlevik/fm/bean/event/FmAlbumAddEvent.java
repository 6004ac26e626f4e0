package com.zenlevik.fm.bean.event;

/**
 * 收藏专辑事件
 */

public class FmAlbumAddEvent {
}
