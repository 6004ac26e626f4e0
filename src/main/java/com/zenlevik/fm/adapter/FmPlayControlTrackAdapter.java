/*
 * Binds each TrackBean into one row of the play-control track list, showing the track title and
 * its album title. A row gets the selected style (bold orange title, highlighted background) from
 * the bean's select flag. The animated now-playing icon appears only when the bean is both
 * selected and playing.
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

import java.util.List;

public class FmPlayControlTrackAdapter extends BaseQuickAdapter<TrackBean, BaseViewHolder> {

    private Context context;

    public FmPlayControlTrackAdapter(Context context, int layoutResId, List<TrackBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackBean item) {
        helper.setText(R.id.item_play_control_track_name, item.getTrackTitle());
        helper.setText(R.id.item_play_control_track_album_name, item.getAlbum().getAlbumTitle());

        // The divider is hidden only on the row whose layout position is the last adapter
        // position, so the final row has no trailing line.
        helper.setVisible(R.id.track_item_divider, !(helper.getLayoutPosition() == getItemCount() - 1));
        // Both branches set bold, text colour, background and icon visibility, so a recycled row
        // never keeps the previous item's styling.
        if (item.isSelect()) {
            ((TextView) helper.getView(R.id.item_play_control_track_name)).getPaint().setFakeBoldText(true);
            helper.setTextColor(R.id.item_play_control_track_name, ContextCompat.getColor(context,R.color.colorOrange));
            helper.getView(R.id.ly_item).setBackgroundColor(ContextCompat.getColor(context,R.color.colorSpan));
            // A selected but paused track hides the GIF icon instead of leaving whatever an
            // earlier bind showed.
            if (item.isPlay()) {
                Glide.with(context).load(R.drawable.ic_now_playing).asGif().into((ImageView) helper.getView(R.id.ic_play));
                helper.getView(R.id.ic_play).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ic_play).setVisibility(View.GONE);
            }
        } else {
            ((TextView) helper.getView(R.id.item_play_control_track_name)).getPaint().setFakeBoldText(false);
            helper.setTextColor(R.id.item_play_control_track_name,  ContextCompat.getColor(context,R.color.colorBlackMiddle));
            helper.getView(R.id.ic_play).setVisibility(View.GONE);
            helper.getView(R.id.ly_item).setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
        }
    }
}
