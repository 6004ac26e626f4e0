/*
 * Groups the FM module's shared constants in one holder: two play-state codes, a page size of 20,
 * broadcast category and broadcast-type codes, an app secret string and four ranking key strings.
 */
package com.zenlevik.fm;

public final class Constant {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private Constant() {
    }

    public static final int PLAY_STATE_PLAY = 0; // 播放状态
    public static final int PLAY_STATE_PAUSE = 1; // 暂停状态

    public static final int PER_PAGE_COUNT = 20; // 每页获取20条数据

    // 喜马拉雅 App SECRET
    public static final String XIMALAYA_SECRET = "YOUR_XIMALAYA_SECRET";
    public static final int FM_CATEGORY_BROADCAST_ID = 1001; // FM广播category_id
    public static final int FM_BROADCAST_TYPE_NATION = 1; // 获取全国广播
    public static final int FM_BROADCAST_TYPE_PROVINCE = 2; // 获取省市广播
    public static final int FM_BROADCAST_TYPE_NET = 3; // 获取网络台

    public static final String XMLY_EMPTY_RANK_1 = "1_57_ranking:track:scoreByTime:1:0";
    public static final String XMLY_EMPTY_RANK_2 = "1_54_ranking:track:shared:1:0";
    public static final String XMLY_EMPTY_RANK_3 = "1_55_ranking:track:played:1:2";
    public static final String XMLY_EMPTY_RANK_4 = "1_52_ranking:track:commented:7:4";

}
