/*
 * Binds SubscribeBean items to subscription rows drawn in one of three looks: removed, selected or
 * plain. Selected rows get the colorSpan background and a bold orange title. When that row is also
 * playing, it gets the animated now-playing GIF. Plain rows get a white background and a normal
 * black title. Every branch sets the background, title weight, playing icon, cover, title text and
 * anchor visibility, so a recycled row never keeps another look.
 */
package com.zenlevik.fm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.zenlevik.fm.bean.SubscribeBean;
import com.zenlevik.pluginlib.util.GlideRoundCornerTransform;

import java.util.List;

public class FmAlbumSubscribeAdapter extends BaseQuickAdapter<SubscribeBean, BaseViewHolder> {
	private Context context;

	public FmAlbumSubscribeAdapter(Context context, int layoutResId, List<SubscribeBean> data) {
		super(layoutResId, data);
		this.context = context;
	}

	protected void convert(BaseViewHolder helper, SubscribeBean item) {
		// Removed albums show the sold-out image and removed label, hide the anchor name and use
		// the middle black text, with no highlight, bold or playing icon left from a recycled row.
		if(item.isRemoved()) {
			helper.getView(R.id.ly_fm_album_main).setBackgroundColor(ContextCompat.getColor
					(this.context, R.color.colorWhite));
			((TextView)helper.getView(R.id.tv_fm_album_name)).getPaint().setFakeBoldText(false);
			helper.setVisible(R.id.iv_fm_playing, false);
			Glide.with(this.context).load(R.drawable.ic_sold_out)
					.transform(new GlideRoundCornerTransform(this.context))
					.into((ImageView) helper.getView(R.id.iv_fm_album_item_cover));
			helper.setText(R.id.tv_fm_album_name, this.context.getString(R.string.fm_removed));
			helper.setVisible(R.id.tv_fm_anchor_name, false);
			helper.setTextColor(R.id.tv_fm_album_name, ContextCompat.getColor(this.context, R.color.colorBlackMiddle));
		}else {
			// Live albums load their cover URL with a placeholder, while removed ones load the
			// local ic_sold_out drawable.
			Glide.with(this.context).load(item.getCoverUrl())
					.placeholder(R.drawable.shape_place_holder_rect)
					.transform(new GlideRoundCornerTransform(this.context))
					.into((ImageView) helper.getView(R.id.iv_fm_album_item_cover));
			helper.setText(R.id.tv_fm_album_name, item.getTitle());
			helper.setText(R.id.tv_fm_anchor_name, item.getAnchor());
			helper.setVisible(R.id.tv_fm_anchor_name, true);
			// The title color is first reset to black so that a recycled row drops its earlier
			// orange; the selected branch then overrides it.
			helper.setTextColor(R.id.tv_fm_album_name, ContextCompat.getColor(this.context, R.color.colorBlack));
			if(item.isSelect()) {
				helper.getView(R.id.ly_fm_album_main).setBackgroundColor(ContextCompat.getColor
						(this.context, R.color.colorSpan));
				((TextView)helper.getView(R.id.tv_fm_album_name)).getPaint().setFakeBoldText(true);
				helper.setTextColor(R.id.tv_fm_album_name, ContextCompat.getColor(this.context, R
						.color.colorOrange));
				// The GIF is loaded only for a row that is both selected and playing; a row that
				// is playing but not selected shows no icon.
				if(item.isPlaying()) {
					Glide.with(this.context).load(R.drawable.ic_now_playing)
							.asGif().into((ImageView) helper.getView(R.id.iv_fm_playing));
					helper.setVisible(R.id.iv_fm_playing, true);
				}else {
					helper.setVisible(R.id.iv_fm_playing, false);
				}
			}else {
				helper.getView(R.id.ly_fm_album_main).setBackgroundColor(ContextCompat.getColor
						(this.context, R.color.colorWhite));
				((TextView)helper.getView(R.id.tv_fm_album_name)).getPaint().setFakeBoldText(false);
				helper.setVisible(R.id.iv_fm_playing, false);
			}
		}

		// The last row (position count − 1) swaps item_margin_divider for item_divider. With 3
		// subscriptions only position 2 shows item_divider, and positions 0–1 show
		// item_margin_divider.
		helper.setVisible(R.id.item_margin_divider, helper.getLayoutPosition() != this
				.getItemCount() - 1);
		helper.setVisible(R.id.item_divider, helper.getLayoutPosition() == this.getItemCount() -
				1);
	}
}
