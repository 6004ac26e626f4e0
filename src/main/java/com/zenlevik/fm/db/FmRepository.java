/*
 * Stores and loads the current-track row. saveAudioContent deletes every row before saving the
 * converted response, so afterwards the table holds only that row. getAudioContent returns that
 * row, or null when nothing has been saved.
 */
package com.zenlevik.fm.db;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zenlevik.api.setting.fm.CurrentTrackResp;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.pluginlib.config.PluginPreference;

import javax.inject.Inject;

public class FmRepository {

    private PluginPreference pluginPreference;

    @Inject
    public FmRepository(PluginPreference pluginPreference) {
        this.pluginPreference = pluginPreference;
    }

    public void saveAudioContent(CurrentTrackResp.DataBean dataBean) {
        // Clearing first keeps a single row even when the new title differs from the stored key,
        // which a save alone would add as a second row.
        new Delete().from(AudioContentModel.class).execute();
        AudioContentModel audioContentModel = Convert.convertToTrackModel(dataBean);
        audioContentModel.save();
    }

    public AudioContentModel getAudioContent(){
        return new Select()
                .from(AudioContentModel.class)
                .querySingle();
    }
}
