/*
 * Renders each recommendation group as one row with its category name, a "more" view and up to
 * three album slots. Each slot shows the album title, play count, anchor nickname and large cover,
 * loaded by Glide with a corner argument of 4. Clicks go to the OnChildItemClickListener given to
 * setOnChildItemClickListener. Each reports the row position minus one and, for albums, the slot
 * index 0 to 2. The lambdas read the listener field only when tapped, so it must be set before the
 * first tap, and a later replacement also applies to rows already bound.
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
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbums;

import java.util.List;

public class FmAlbumRecommendAdapter extends BaseQuickAdapter<DiscoveryRecommendAlbums, BaseViewHolder> {
	private Context context;
	private OnChildItemClickListener onChildItemClickListener;

	public FmAlbumRecommendAdapter(Context context, int layoutResId, List<DiscoveryRecommendAlbums> data) {
		super(layoutResId, data);
		this.context = context;
	}

	protected void convert(BaseViewHolder helper, DiscoveryRecommendAlbums item) {
		helper.setText(R.id.tv_recommend_name, item.getCategoryName());
		// Both callbacks subtract one from the row position, so a tap in the row at position 1
		// reports 0. The "more" view uses getAdapterPosition while album slots use
		// getLayoutPosition, and these two can differ while an adapter update is still waiting for
		// layout.
		helper.getView(R.id.tv_more).setOnClickListener(v ->
				onChildItemClickListener.onMoreClick(helper.getAdapterPosition() - 1));
		// Each slot passes its own fixed albumIndex, so tapping the second slot in the row at
		// position 3 calls onAlbumClick(2, 1).
		helper.getView(R.id.ly_recommend_1).setOnClickListener(v ->
				onChildItemClickListener.onAlbumClick(helper.getLayoutPosition() - 1, 0));
		helper.getView(R.id.ly_recommend_2).setOnClickListener(v ->
				onChildItemClickListener.onAlbumClick(helper.getLayoutPosition() - 1, 1));
		helper.getView(R.id.ly_recommend_3).setOnClickListener(v ->
				onChildItemClickListener.onAlbumClick(helper.getLayoutPosition() - 1, 2));
		// Three or more albums fill all three slots and ignore the rest; an empty list matches no
		// branch and binds nothing. A recycled row shows its slots again before unused ones hide.
		helper.setVisible(R.id.ly_recommend_2, true);
		helper.setVisible(R.id.ly_recommend_3, true);
		// The branch is picked by list size, so each branch reads only the indexes that size
		// guarantees: 0–2, 0–1 or just 0.
		if(item.getAlbumList().size() >= 3) {
			helper.setText(R.id.tv_album_name_1, item.getAlbumList().get(0).getAlbumTitle());
			// The long play count is cast to int before friendlyNumber formats it, the same as in
			// every other slot.
			helper.setText(R.id.tv_play_amount_1,
					CommonUtils.friendlyNumber((int) item.getAlbumList().get(0).getPlayCount()));
			helper.setText(R.id.tv_album_anchor_1, item.getAlbumList().get(0).getAnnouncer().getNickname());
			Glide.with(this.context).load(item.getAlbumList().get(0).getCoverUrlLarge())
					.placeholder(R.drawable.shape_place_holder_rect)
					.transform(new GlideRoundCornerTransform(this.context, 4))
					.into((ImageView) helper.getView(R.id.iv_recommend_icon_1));
			helper.setText(R.id.tv_album_name_2, item.getAlbumList().get(1).getAlbumTitle());
			helper.setText(R.id.tv_play_amount_2,
					CommonUtils.friendlyNumber((int) item.getAlbumList().get(1).getPlayCount()));
			helper.setText(R.id.tv_album_anchor_2, item.getAlbumList().get(1).getAnnouncer().getNickname());
			Glide.with(this.context).load(item.getAlbumList().get(1).getCoverUrlLarge())
					.placeholder(R.drawable.shape_place_holder_rect)
					.transform(new GlideRoundCornerTransform(this.context, 4))
					.into((ImageView) helper.getView(R.id.iv_recommend_icon_2));
			helper.setText(R.id.tv_album_name_3, item.getAlbumList().get(2).getAlbumTitle());
			helper.setText(R.id.tv_play_amount_3,
					CommonUtils.friendlyNumber((int) item.getAlbumList().get(2).getPlayCount()));
			helper.setText(R.id.tv_album_anchor_3, item.getAlbumList().get(2).getAnnouncer().getNickname());
			Glide.with(this.context).load(item.getAlbumList().get(2).getCoverUrlLarge())
					.placeholder(R.drawable.shape_place_holder_rect)
					.transform(new GlideRoundCornerTransform(this.context, 4))
					.into((ImageView) helper.getView(R.id.iv_recommend_icon_3));
		}else if(item.getAlbumList().size() == 2) {
			helper.setText(R.id.tv_album_name_1, item.getAlbumList().get(0).getAlbumTitle());
			helper.setText(R.id.tv_play_amount_1,
					CommonUtils.friendlyNumber((int) item.getAlbumList().get(0).getPlayCount()));
			helper.setText(R.id.tv_album_anchor_1, item.getAlbumList().get(0).getAnnouncer().getNickname());
			Glide.with(this.context).load(item.getAlbumList().get(0).getCoverUrlLarge())
					.placeholder(R.drawable.shape_place_holder_rect)
					.transform(new GlideRoundCornerTransform(this.context, 4))
					.into((ImageView) helper.getView(R.id.iv_recommend_icon_1));
			helper.setText(R.id.tv_album_name_2, item.getAlbumList().get(1).getAlbumTitle());
			helper.setText(R.id.tv_play_amount_2,
					CommonUtils.friendlyNumber((int) item.getAlbumList().get(1).getPlayCount()));
			helper.setText(R.id.tv_album_anchor_2, item.getAlbumList().get(1).getAnnouncer().getNickname());
			Glide.with(this.context).load(item.getAlbumList().get(1).getCoverUrlLarge())
					.placeholder(R.drawable.shape_place_holder_rect)
					.transform(new GlideRoundCornerTransform(this.context, 4))
					.into((ImageView) helper.getView(R.id.iv_recommend_icon_2));
			// With exactly two albums the third slot is hidden; its views keep whatever they last
			// showed but stay out of sight until a row with three albums makes them visible again.
			helper.setVisible(R.id.ly_recommend_3, false);
		}else if(item.getAlbumList().size() == 1) {
			helper.setText(R.id.tv_album_name_1, item.getAlbumList().get(0).getAlbumTitle());
			helper.setText(R.id.tv_play_amount_1,
					CommonUtils.friendlyNumber((int) item.getAlbumList().get(0).getPlayCount()));
			helper.setText(R.id.tv_album_anchor_1, item.getAlbumList().get(0).getAnnouncer().getNickname());
			Glide.with(this.context).load(item.getAlbumList().get(0).getCoverUrlLarge())
					.placeholder(R.drawable.shape_place_holder_rect)
					.transform(new GlideRoundCornerTransform(this.context, 4))
					.into((ImageView) helper.getView(R.id.iv_recommend_icon_1));
			// A single album hides both later slots. Their click listeners stay attached, but
			// hidden views receive no taps.
			helper.setVisible(R.id.ly_recommend_2, false);
			helper.setVisible(R.id.ly_recommend_3, false);
		}

	}

	/**
	 * Replaces any earlier listener. If null is set, the next tap throws a NullPointerException
	 * inside the click lambdas.
	 */
	public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
		this.onChildItemClickListener = onChildItemClickListener;
	}

	/**
	 * onMoreClick gets the shifted row position, and onAlbumClick also gets the slot index 0, 1 or
	 * 2 within that row.
	 */
	public interface OnChildItemClickListener {
		void onMoreClick(int position);

		void onAlbumClick(int position, int albumIndex);
	}
}
