/*
 * Binds TrackBean items to track rows showing the title, the duration passed through secToTime,
 * the update time as year-month and the play count formatted by friendlyNumber. There is a divider
 * after every row except the last. A selected track gets a bold orange title. If it is also
 * playing, the animated now-playing GIF shows. Other rows go back to a normal black title with the
 * icon hidden.
 */
package com.zenlevik.fm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.pluginlib.util.CommonUtils;
import com.zenlevik.pluginlib.util.TimeUtils;

import java.util.List;

public class FmAlbumTrackAdapter extends BaseQuickAdapter<TrackBean, BaseViewHolder> {
	private Context context;

	public FmAlbumTrackAdapter(Context context, int layoutResId, List<TrackBean> data) {
		super(layoutResId, data);
		this.context = context;
	}

	/**
	 * Only delegates to the superclass, so the count used by the divider check is the
	 * BaseQuickAdapter count.
	 */
	public int getItemCount() {
		return super.getItemCount();
	}

	protected void convert(BaseViewHolder helper, TrackBean item) {
		helper.setText(R.id.tv_track_item_name, item.getTrackTitle());
		helper.setText(R.id.tv_track_item_long, TimeUtils.secToTime(item.getDuration()));
		// The yyyy-MM pattern keeps only a four-digit year and a two-digit month, so tracks
		// updated on different days of one month show the same text.
		helper.setText(R.id.tv_track_item_date, TimeUtils.formatMill2DateString(item.getUpdatedAt
				(), "yyyy-MM"));
		// With 10 tracks, positions 0–8 show the divider and position 9 hides it.
		helper.setVisible(R.id.track_item_divider, helper.getLayoutPosition() != this.getItemCount
				() - 1);
		helper.setText(R.id.tv_track_item_play_count, CommonUtils.friendlyNumber(item
				.getPlayCount()));
		// The icon view is fetched once and reused by every branch below, and each branch sets its
		// visibility.
		ImageView playGif = helper.getView(R.id.ic_play);
		if(item.isSelect()) {
			helper.setTextColor(R.id.tv_track_item_name, ContextCompat.getColor(this.context, R.color
					.colorOrange));
			((TextView)helper.getView(R.id.tv_track_item_name)).getPaint().setFakeBoldText(true);
			if(item.isPlay()) {
				Glide.with(this.context).load(R.drawable.ic_now_playing).asGif().into(playGif);
				playGif.setVisibility(View.VISIBLE);
			}else {
				// INVISIBLE keeps the icon's space so the row layout does not shift.
				playGif.setVisibility(View.INVISIBLE);
			}
		}else {
			helper.setTextColor(R.id.tv_track_item_name, ContextCompat.getColor(this.context, R.color
					.colorBlack));
			((TextView)helper.getView(R.id.tv_track_item_name)).getPaint().setFakeBoldText(false);
			playGif.setVisibility(View.INVISIBLE);
		}

	}
}
