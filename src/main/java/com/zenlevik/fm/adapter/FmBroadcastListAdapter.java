/*
 * Binds each Radio to a list row through BaseQuickAdapter's convert callback, filling in name,
 * description, a rounded cover and a divider. The Context kept at construction is used only for
 * Glide loading and the corner transform.
 */
package com.zenlevik.fm.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.util.GlideRoundCornerTransform;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;

import java.util.List;

public class FmBroadcastListAdapter extends BaseQuickAdapter<Radio, BaseViewHolder> {
    private Context context;

    public FmBroadcastListAdapter(Context context, int layoutResId, List<Radio> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Radio item) {
        helper.setText(R.id.tv_fm_broadcast_name, item.getRadioName()); // 广播电台名字
        // 广播电台简介
        helper.setVisible(R.id.tv_fm_broadcast_describe, !"".equals(item.getRadioDesc()));
        helper.setText(R.id.tv_fm_broadcast_describe, item.getRadioDesc());
        // 电台封面图片
        Glide.with(context).load(item.getCoverUrlLarge()).transform(new GlideRoundCornerTransform(context)).into((ImageView) helper.getView(R.id.iv_fm_broadcast_item_cover));
        // 分割线
        helper.setVisible(R.id.fm_broadcast_item_divider, helper.getLayoutPosition() != getItemCount() - 1);

    }

}
