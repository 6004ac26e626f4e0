/*
 * Declares typed accessors over a preference file named PluginPreference, read and written through
 * StoreBox annotations. Each getter shares its key string with one setter, so each pair must keep
 * matching keys; renaming a key leaves values stored under the old name unread.
 */
package com.zenlevik.pluginlib.config;

import net.orange_box.storebox.annotations.method.KeyByString;
import net.orange_box.storebox.annotations.type.FilePreferences;

@FilePreferences("PluginPreference")
public interface PluginPreference {


    @KeyByString("not_show_net_state_flag")
    boolean isNotShowNetState();


    @KeyByString("show_volume_guide")
    boolean showVolumeGuide();


    @KeyByString("key_device_id")
    String getDeviceId();


    @KeyByString("key_access_token")
    String getAccessToken();


    @KeyByString("key_media_volume")
    int getMediaVolume();


    @KeyByString("not_show_net_state_flag")
    void setNotShowNetState(boolean isNot);


    /**
     * Same name as the reader showVolumeGuide(); the boolean argument makes this the write.
     */
    @KeyByString("show_volume_guide")
    void showVolumeGuide(boolean show);

    @KeyByString("key_device_id")
    void setDeviceId(String deviceId);

    @KeyByString("key_access_token")
    void setAccessToken(String accessToken);

    @KeyByString("key_media_volume")
    void setMediaVolume(int mediaVolume);

}
