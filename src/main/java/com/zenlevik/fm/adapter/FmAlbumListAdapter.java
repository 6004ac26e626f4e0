/*
 * Binds Album objects to list rows; BaseQuickAdapter calls convert for each row it shows. A row
 * shows the album title, the play count formatted by friendlyNumber and the anchor nickname. It
 * also shows the middle-size cover, loaded by Glide with a placeholder and a rounded-corner
 * transform.
 */
package com.zenlevik.fm.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.util.CommonUtils;
import com.zenlevik.pluginlib.util.GlideRoundCornerTransform;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class FmAlbumListAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {
	private Context context;

	public FmAlbumListAdapter(Context context, int layoutResId, List<Album> data) {
		super(layoutResId, data);
		this.context = context;
	}

	protected void convert(BaseViewHolder helper, Album item) {
		helper.setText(R.id.tv_fm_album_name, item.getAlbumTitle());
		helper.setText(R.id.tv_play_count, CommonUtils.friendlyNumber((int) item.getPlayCount()));
		helper.setText(R.id.tv_fm_anchor, item.getAnnouncer().getNickname());
		Glide.with(this.context)
				.load(item.getCoverUrlMiddle())
				.placeholder(R.drawable.shape_place_holder_rect)
				.transform(new GlideRoundCornerTransform(this.context))
				.into((ImageView) helper.getView(R.id.iv_fm_album_item_cover));
		// Every row except the last shows margin_divider, and the last row shows divider instead.
		// With 5 items, positions 0–3 get margin_divider and position 4 gets divider.
		helper.setVisible(R.id.margin_divider, helper.getLayoutPosition() != this
				.getItemCount() - 1);
		helper.setVisible(R.id.divider, helper.getLayoutPosition() == this.getItemCount() -
				1);
	}
}
