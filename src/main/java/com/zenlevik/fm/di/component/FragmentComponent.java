/*
 * Declares the fragment-side injection targets: album browsing, rank lists, search results,
 * subscriptions, playback control screens and a volume dialog. Each inject overload fills the
 * injected fields of one view type. Overloads are picked by the argument's static type, so a
 * subclass passed as its own type needs its own entry here. Callers hold only this interface and
 * call inject once the view object exists.
 */
package com.zenlevik.fm.di.component;

import com.zenlevik.fm.view.impl.FmAlbumChannelFragment;
import com.zenlevik.fm.view.impl.FmAlbumDetailDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumDetailFragment;
import com.zenlevik.fm.view.impl.FmAlbumListFragment;
import com.zenlevik.fm.view.impl.FmAlbumRecommendFragment;
import com.zenlevik.fm.view.impl.FmAlbumSearchMoreFragment;
import com.zenlevik.fm.view.impl.FmAlbumSecondaryCategoryFragment;
import com.zenlevik.fm.view.impl.FmPlayControlCoverFragment;
import com.zenlevik.fm.view.impl.FmPlayControlFragment;
import com.zenlevik.fm.view.impl.FmPlayControlListFragment;
import com.zenlevik.fm.view.impl.FmRankAlbumListFragment;
import com.zenlevik.fm.view.impl.FmRankListFragment;
import com.zenlevik.fm.view.impl.FmSubscribeFragment;
import com.zenlevik.fm.view.impl.FmTrackSearchMoreFragment;
import com.zenlevik.fm.widget.VolumeEditDialog;

public interface FragmentComponent {
    void inject(FmRankListFragment fmRankListFragment);

    void inject(FmRankAlbumListFragment fmRankAlbumListFragment);

    void inject(FmAlbumRecommendFragment fmAlbumRecommendFragment);

    void inject(FmAlbumListFragment fmAlbumListFragment);

    void inject(FmAlbumSearchMoreFragment fmAlbumSearchMoreFragment);

    void inject(FmTrackSearchMoreFragment fmTrackSearchMoreFragment);

    void inject(FmSubscribeFragment fmSubscribeFragment);

    void inject(FmAlbumChannelFragment fmAlbumChannelFragment);

    void inject(FmAlbumDetailFragment fmAlbumDetailFragment);

    void inject(FmAlbumDetailDetailFragment fmAlbumDetailDetailFragment);

    void inject(FmPlayControlFragment fmPlayControlFragment);

    void inject(FmPlayControlCoverFragment fmPlayControlCoverFragment);

    void inject(FmPlayControlListFragment fmPlayControlListFragment);

    /**
     * The parameter name differs from its neighbours, but binding goes by type alone.
     */
    void inject(FmAlbumSecondaryCategoryFragment fragment);

    /**
     * A dialog rather than a fragment, injected through the same component.
     */
    void inject(VolumeEditDialog volumeEditDialog);
}
