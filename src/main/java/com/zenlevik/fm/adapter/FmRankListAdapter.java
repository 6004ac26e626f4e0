/*
 * Binds each Rank into a list row with its title and a rounded-corner cover image loaded through
 * Glide.
 */
package com.zenlevik.fm.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.util.GlideRoundCornerTransform;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;

import java.util.List;

public class FmRankListAdapter extends BaseQuickAdapter<Rank, BaseViewHolder> {

    private Context context;

    public FmRankListAdapter(Context context, int layoutResId, List<Rank> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Rank item) {
        helper.setText(R.id.tv_fm_rank_name, item.getRankTitle());
        // A new rounded-corner transform is built on every bind, and the image is loaded straight
        // into the row's ImageView.
        Glide.with(context)
                .load(item.getCoverUrl())
                .transform(new GlideRoundCornerTransform(context))
                .into((ImageView) helper.getView(R.id.iv_fm_rank_item_cover));
        // The divider is hidden on the last adapter position only, so the final row has no
        // trailing line.
        helper.setVisible(R.id.fm_rank_item_divider, !(helper.getLayoutPosition() == getItemCount() - 1));
    }
}
