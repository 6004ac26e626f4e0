/*
 * Lists the sub-tags of one album category and opens an album list for the tag the user taps. The
 * category id and name are read from the fragment arguments under "categoryId" and "categoryName".
 * initView attaches the presenter and binds secondaryCategoryList to the adapter, init puts the
 * name in the title, and the tag request for parentId starts only when the enter animation ends.
 * The presenter returns the tags through onGetSecondaryCategorySuccess.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.adapter.FmAlbumSecondaryCategoryAdapter;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmAlbumSecondaryCategoryPresenter;
import com.zenlevik.fm.view.FmAlbumSecondaryCategoryView;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FmAlbumSecondaryCategoryFragment extends BaseFragment implements FmAlbumSecondaryCategoryView {
    @BindView(R.id.rv_album_secondary_list)
    RecyclerView rvAlbumSecondaryList;
    private FmAlbumSecondaryCategoryAdapter fmAlbumSecondaryCategoryAdapter;
    /**
     * Shared with the adapter as its data, so rows are updated by changing this list in place and
     * then notifying the adapter.
     */
    private List<Tag> secondaryCategoryList;
    /**
     * Passed both to the tag request and to FmAlbumListFragment, together with the name of the
     * tapped tag.
     */
    private int parentId;
    private String parentName;

    @Inject
    FmAlbumSecondaryCategoryPresenter fmAlbumSecondaryCategoryPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        ApplicationComponent applicationComponent = ((FmApplication) getActivity().getApplication()).getApplicationComponent();
        DaggerFragmentComponent.builder().applicationComponent(applicationComponent).build().inject(FmAlbumSecondaryCategoryFragment.this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fm_secondary_album_category;
    }

    @Override
    protected void bindView(View root) {
        ButterKnife.bind(FmAlbumSecondaryCategoryFragment.this, root);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        // getArguments must be non-null; if the keys are absent, getInt yields 0 and getString
        // yields null.
        parentId = getArguments().getInt("categoryId");
        parentName = getArguments().getString("categoryName");
        fmAlbumSecondaryCategoryPresenter.attachView(FmAlbumSecondaryCategoryFragment.this);
        rvAlbumSecondaryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        secondaryCategoryList = new ArrayList<>();
        fmAlbumSecondaryCategoryAdapter = new FmAlbumSecondaryCategoryAdapter(R.layout.item_fm_album_secondary_category_list, secondaryCategoryList);
        rvAlbumSecondaryList.setAdapter(fmAlbumSecondaryCategoryAdapter);
        rvAlbumSecondaryList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i indexes secondaryCategoryList directly, which is valid because that list is
                // the adapter's data.
                start(FmAlbumListFragment.newInstance(parentId,secondaryCategoryList.get(i).getTagName()));
            }
        });
    }

    @Override
    protected void init() {
        // Uses the inherited titleView field; parentName is set in initView, so that must run
        // first or the title is null.
        titleView.centerTitle(parentName);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        fmAlbumSecondaryCategoryPresenter.getSecondaryCategory(parentId);
    }


    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onGetSecondaryCategorySuccess(List<Tag> tags) {
        // Tags are appended, not replaced, so a repeated successful fetch would list them twice.
        secondaryCategoryList.addAll(tags);
        fmAlbumSecondaryCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        CommonProgressDialog.create(activity).show();
    }

    @Override
    public void dismissLoading() {
        CommonProgressDialog.dismiss();
    }
}
