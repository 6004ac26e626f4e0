/*
 * Binds each Track of the full track search list into a row with its title, album title,
 * year-month date and a circular cover.
 */
package com.zenlevik.fm.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.util.GlideCircleTransform;
import com.zenlevik.pluginlib.util.TimeUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class FmTrackSearchMoreListAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

    private Context context;

    public FmTrackSearchMoreListAdapter(Context context, int layoutResId, List<Track> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Track item) {

        helper.setText(R.id.tv_search_track_name,item.getTrackTitle());
        helper.setText(R.id.tv_search_track_describe,item.getAlbum().getAlbumTitle());
        // The update time is formatted with the pattern yyyy-MM.
        helper.setText(R.id.tv_search_track_date, TimeUtils.formatMill2DateString(item.getUpdatedAt(),"yyyy-MM"));
        // Uses the middle-size cover URL and builds a new circle transform on every bind.
        Glide.with(context)
                .load(item.getCoverUrlMiddle())
                .transform(new GlideCircleTransform(context))
                .into((ImageView) helper.getView(R.id.iv_search_track_item_cover));
        // Only the margin divider is toggled; it is hidden on the last adapter position.
        helper.setVisible(R.id.track_margin_divider, !(helper.getLayoutPosition() == getItemCount() - 1));
    }
}
