package com.zenlevik.fm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlevik.pluginlib.base.BaseFragment;

import java.util.List;

/**
 * Pages of the album detail screen, one tab each. The titles array is the caller's own: the adapter
 * keeps that array, so a title the caller rewrites shows after notifyDataSetChanged.
 */
public class FmAlbumDetailViewAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private String[] titles;

    public FmAlbumDetailViewAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
