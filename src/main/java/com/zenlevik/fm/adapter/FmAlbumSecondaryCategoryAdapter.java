/*
 * Binds Tag items to rows that show the tag name, with a divider after every row except the last.
 */
package com.zenlevik.fm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

public class FmAlbumSecondaryCategoryAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {
	public FmAlbumSecondaryCategoryAdapter(int layoutResId, List<Tag> data) {
		super(layoutResId, data);
	}

	protected void convert(BaseViewHolder helper, Tag item) {
		helper.setText(R.id.tv_album_secondary_category_name, item.getTagName());
		// For 4 tags, positions 0–2 show the divider and position 3 hides it.
		helper.setVisible(R.id.tv_album_secondary_category_divider, helper.getLayoutPosition() != this
				.getItemCount() - 1);
	}
}
