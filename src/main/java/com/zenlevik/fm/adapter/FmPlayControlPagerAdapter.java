package com.zenlevik.fm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlevik.pluginlib.base.BaseFragment;

import java.util.List;

/**
 * Pages of the play-control screen in the order the caller gives them: the track list at 0 and
 * the cover at 1.
 */
public class FmPlayControlPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public FmPlayControlPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
