/*
 * Binds HotWord items to single-text rows that show each item's search word; BaseQuickAdapter
 * calls convert once per row it binds, and nothing else is set.
 */
package com.zenlevik.fm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;

import java.util.List;

public class FmHotWordAdapter extends BaseQuickAdapter<HotWord, BaseViewHolder> {
	public FmHotWordAdapter(int layoutResId, List<HotWord> data) {
		super(layoutResId, data);
	}

	protected void convert(BaseViewHolder helper, HotWord item) {
		helper.setText(R.id.tv_hot_word, item.getSearchword());
	}
}
