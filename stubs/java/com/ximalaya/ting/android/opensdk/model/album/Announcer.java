// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.album;

/**
 * The anchor of an album. CommonRequest always sets one on an Album, so callers may chain
 * getAnnouncer().getNickname().
 */
public class Announcer {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
