/*
 * Binds each Province to a list row through BaseQuickAdapter's convert callback, showing its name
 * and a divider.
 */
package com.zenlevik.fm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;

import java.util.List;

public class FmBroadcastProvinceAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

    public FmBroadcastProvinceAdapter(int layoutResId, List<Province> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        // 获取省市名称
        helper.setText(R.id.tv_fm_broadcast_province_name, item.getProvinceName());
        // 分割线
        helper.setVisible(R.id.tv_fm_broadcast_province_divider, helper.getLayoutPosition() != getItemCount() - 1);

    }

}
