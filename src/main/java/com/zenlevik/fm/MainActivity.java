/*
 * Plugin activity whose root screen is the fragment returned by FmSubscribeFragment.newInstance on
 * each rootFragment call.
 */
package com.zenlevik.fm;

import com.zenlevik.fm.view.impl.FmSubscribeFragment;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.base.PluginBaseActivity;

public class MainActivity extends PluginBaseActivity {
	public MainActivity() {
	}

	public BaseFragment rootFragment() {
		return FmSubscribeFragment.newInstance();
	}
}
