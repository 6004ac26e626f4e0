package com.zenlevik.fm.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

// Stored in table `current_track`, keyed by title (see AudioContentModel_Adapter)
public class AudioContentModel extends BaseModel {

    /**
     * title is the primary key, so a save with an existing title replaces that row.
     */
    public String title;
    public String coverImg;
    public String subTitle;
    public int playState;
    public String extra;

    public AudioContentModel() {
    }
}
