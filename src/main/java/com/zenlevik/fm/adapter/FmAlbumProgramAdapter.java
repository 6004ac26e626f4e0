/*
 * Binds ProgramBean items to checkbox rows, using the program text as the label and the bean's
 * selected flag as the checked state.
 */
package com.zenlevik.fm.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.fm.R;
import com.zenlevik.fm.bean.ProgramBean;

import java.util.List;

public class FmAlbumProgramAdapter extends BaseQuickAdapter<ProgramBean, BaseViewHolder> {
	public FmAlbumProgramAdapter(int layoutResId, List<ProgramBean> data) {
		super(layoutResId, data);
	}

	protected void convert(BaseViewHolder helper, ProgramBean item) {
		// The label and the checked state are set on every bind, so a recycled checkbox never
		// keeps a previous row's tick.
		helper.setText(R.id.cb_album_program, item.getProgram());
		((CheckBox) helper.getView(R.id.cb_album_program)).setChecked(item.isSelected());
	}
}
