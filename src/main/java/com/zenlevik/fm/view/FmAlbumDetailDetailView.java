package com.zenlevik.fm.view;

import com.zenlevik.fm.bean.ProgramBean;
import com.zenlevik.pluginlib.base.MvpView;

import java.util.List;

public interface FmAlbumDetailDetailView extends MvpView {
    /**
     * Programs arrive in one callback together with the album intro.
     */
    void onProgramGet(List<ProgramBean> programs, String intro);
}
