/*
 * Shows an album's program list as a four-column grid, with the album intro in a footer, driven by
 * an injected presenter. initView attaches this fragment to the presenter and builds the grid and
 * footer, and init asks the presenter to load. onProgramGet then fills the grid and writes the
 * intro into the footer. Tapping a cell marks only that program as selected and passes its pager
 * to the presenter.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.R2;
import com.zenlevik.fm.adapter.FmAlbumProgramAdapter;
import com.zenlevik.fm.bean.ProgramBean;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmAlbumDetailDetailPresenter;
import com.zenlevik.fm.view.FmAlbumDetailDetailView;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.List;

import javax.inject.Inject;

/**
 * @desc: 描述：专辑详情内容简介
 */
public class FmAlbumDetailDetailFragment extends BaseFragment implements FmAlbumDetailDetailView {

    /**
     * Bound by ButterKnife in bindView; initRv sets its layout manager and adapter.
     */
    @BindView(R2.id.rv_album_program)
    RecyclerView rvAlbumProgram;
    @Inject
    FmAlbumDetailDetailPresenter detailDetailPresenter;
    /**
     * Inflated once in initRv and kept so that onProgramGet can find the intro TextView inside it;
     * onProgramGet therefore needs initRv to have run.
     */
    private View footer;
    /**
     * Holds the ProgramBean list; the click handler reads and changes its data in place.
     */
    private FmAlbumProgramAdapter fmAlbumProgramAdapter;

    public static FmAlbumDetailDetailFragment newInstance() {
        return new FmAlbumDetailDetailFragment();
    }

    @Override
    protected void initInject() {
        ApplicationComponent appComponent = ((FmApplication) getActivity().getApplication())
                .getApplicationComponent();
        DaggerFragmentComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_album_detail_detail;
    }

    @Override
    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        // Attaches before the grid is built and before init triggers loading, so the presenter's
        // results have a view to reach.
        detailDetailPresenter.attachView(this);
        titleView.setVisibility(View.GONE);
        initRv();
    }

    @Override
    protected void init() {
        detailDetailPresenter.init();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onProgramGet(List<ProgramBean> programBeanList, String intro) {
        // Replaces the grid data. The intro line spacing is then multiplied by 1.3 over the
        // default, and two tab characters are put before the text to indent its first line.
        fmAlbumProgramAdapter.setNewData(programBeanList);
        ((TextView) ButterKnife.findById(footer, R.id.album_intro)).setLineSpacing(0, 1.3f);
        ((TextView) ButterKnife.findById(footer, R.id.album_intro)).setText("\t\t" + intro);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after super so it stops calling this view.
        detailDetailPresenter.destroy();
    }

    private void initRv() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        footer = inflater.inflate(R.layout.item_album_intro, null);
        // The span count 4 places four program cells on each row; the footer follows the cells.
        rvAlbumProgram.setLayoutManager(new GridLayoutManager(context, 4));
        fmAlbumProgramAdapter = new FmAlbumProgramAdapter(R.layout.item_album_program, null);
        // The footer is attached before the adapter is set on the RecyclerView, and it stays while
        // setNewData changes the data.
        fmAlbumProgramAdapter.setFooterView(footer);
        rvAlbumProgram.setAdapter(fmAlbumProgramAdapter);
        //设置item点击事件，传递到端侧
        rvAlbumProgram.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Sets selected to true only where index equals the tapped position, so tapping
                // position 2 of 5 leaves exactly item 2 selected and clears the rest.
                for (int index = 0; index < fmAlbumProgramAdapter.getData().size(); index++) {
                    fmAlbumProgramAdapter.getData().get(index).setSelected(i == index);
                    fmAlbumProgramAdapter.notifyDataSetChanged();
                }
                // Only the tapped program's pager value reaches the presenter.
                detailDetailPresenter.selectProgram(fmAlbumProgramAdapter.getItem(i).getPager());
            }
        });
    }
}
