/*
 * Drives the FM front screen: a vertical list of recommended album groups under a header showing
 * the top three ranks, with a search overlay above it. init wires the search views and the list.
 * After the enter animation, presenter.init starts the data work. The presenter reports back
 * through onGetRecommend, onGetRankSuccess, hotWordGot and onSearchDone. Search state is shared
 * across callbacks. albumList and trackList are written by onSearchDone, and keyWord by onSearch.
 * The result, track and more-click listeners read those fields later, so every click resolves
 * against the most recent successful search.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.MediaCenterHandler;
import com.zenlevik.fm.R;
import com.zenlevik.fm.adapter.FmAlbumRecommendAdapter;
import com.zenlevik.fm.adapter.FmHotWordAdapter;
import com.zenlevik.fm.adapter.FmSearchResultAdapter;
import com.zenlevik.fm.bean.AlbumBean;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmAlbumRecommendPresenter;
import com.zenlevik.fm.view.FmAlbumCategoryView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.search.SearchFakerView;
import com.zenlevik.pluginlib.search.SearchListener;
import com.zenlevik.pluginlib.search.SearchUtil;
import com.zenlevik.pluginlib.search.SearchView;
import com.zenlevik.pluginlib.util.AudioController;
import com.zenlevik.pluginlib.util.FlowLayoutManager;
import com.zenlevik.pluginlib.util.GlideRoundCornerTransform;
import com.zenlevik.pluginlib.view.AudioControlBar;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbums;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbumsList;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;

import java.util.List;

import javax.inject.Inject;

public class FmAlbumRecommendFragment extends BaseFragment implements FmAlbumCategoryView {

  @BindView(R.id.rv_fm_album_category)
  RecyclerView rvFmAlbumCategory;
  @BindView(R.id.audio_control_bar)
  AudioControlBar audioControlBar;
  @BindView(R.id.v_search_view)
  SearchView vSearchView;
  @BindView(R.id.v_search_faker)
  SearchFakerView vSearchFaker;

  @Inject
  FmAlbumRecommendPresenter fmAlbumRecommendPresenter;
  @Inject
  AudioController audioController;
  @Inject
  PluginPreference pluginPreference;
  @Inject
  MediaCenterHandler mediaCenterHandler;
  @Inject
  SearchUtil searchUtil;

  /**
   * fmHotWordAdapter and fmSearchResultAdapter take turns as the search view's adapter: hot words
   * while idle, results after a search.
   */
  private FmAlbumRecommendAdapter fmAlbumRecommendAdapter;
  private FmHotWordAdapter fmHotWordAdapter;
  private FmSearchResultAdapter fmSearchResultAdapter;
  private View headerView;
  private View footerView;
  /**
   * Set together in onSearchDone with the same lists given to fmSearchResultAdapter, so adapter
   * positions index into them directly.
   */
  private List<Album> albumList;
  private List<Track> trackList;
  /**
   * The query of the latest onSearch, handed to the album or track "more" screens.
   */
  private String keyWord;

  public static FmAlbumRecommendFragment newInstance() {
    return new FmAlbumRecommendFragment();
  }

  @Override
  protected void initInject() {
    ApplicationComponent applicationComponent = ((FmApplication) getActivity().getApplication()).getApplicationComponent();
    DaggerFragmentComponent.builder()
        .applicationComponent(applicationComponent)
        .build()
        .inject(this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_fm_album_category;
  }

  @Override
  protected void bindView(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  protected void initView(Bundle savedInstanceState, TitleView titleView) {
    fmAlbumRecommendPresenter.attachView(this);
    titleView.centerTitle(R.string.fm_subscribe);
  }

  @Override
  protected void init() {
    initSearchView();
    initRv();
    audioController.init(audioControlBar);
    audioController.setEnterPlayControlListener(()->start(FmPlayControlFragment.newInstance()));
  }

  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    // Data requests wait for the enter transition to end, as in the other FM list screens.
    fmAlbumRecommendPresenter.init();
  }

  @Override
  public void onLazyInitView(Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);

  }

  @Override
  public void showMsg(String msg) {

  }

  @Override
  public void onGetRecommend(DiscoveryRecommendAlbumsList albumsList) {
    // Each DiscoveryRecommendAlbums becomes one group row, and setNewData replaces any previous
    // groups.
    fmAlbumRecommendAdapter.setNewData(albumsList.getDiscoveryRecommendAlbumses());
  }

  @Override
  public void onGetRecommendError() {

  }

  /**
   * Expects at least three ranks, because indexes 0, 1 and 2 are read directly. Each pair of lines
   * loads a cover with rounded corners into the header and sets the matching title.
   */
  @Override
  public void onGetRankSuccess(List<Rank> rankList) {
    Glide.with(activity).load(rankList.get(0).getCoverUrl()).transform(new GlideRoundCornerTransform(context, 2)).into((ImageView) ButterKnife.findById(headerView, R.id.iv_top_1));
    ((TextView) ButterKnife.findById(headerView, R.id.tv_top_1_name)).setText(rankList.get(0).getRankTitle());
    Glide.with(activity).load(rankList.get(1).getCoverUrl()).transform(new GlideRoundCornerTransform(context, 2)).into((ImageView) ButterKnife.findById(headerView, R.id.iv_top_2));
    ((TextView) ButterKnife.findById(headerView, R.id.tv_top_2_name)).setText(rankList.get(1).getRankTitle());
    Glide.with(activity).load(rankList.get(2).getCoverUrl()).transform(new GlideRoundCornerTransform(context, 2)).into((ImageView) ButterKnife.findById(headerView, R.id.iv_top_3));
    ((TextView) ButterKnife.findById(headerView, R.id.tv_top_3_name)).setText(rankList.get(2).getRankTitle());

    // The lambdas capture this call's rankList, so a later onGetRankSuccess replaces the listeners
    // along with the new keys.
    ButterKnife.findById(headerView,R.id.ly_fm_hot_1).setOnClickListener(v -> start(FmRankAlbumListFragment.newInstance(rankList.get(0).getRankKey())));
    ButterKnife.findById(headerView,R.id.ly_fm_hot_2).setOnClickListener(v -> start(FmRankAlbumListFragment.newInstance(rankList.get(1).getRankKey())));
    ButterKnife.findById(headerView,R.id.ly_fm_hot_3).setOnClickListener(v -> start(FmRankAlbumListFragment.newInstance(rankList.get(2).getRankKey())));
  }

  @Override
  public void onGetRankError() {

  }

  @Override
  public void onSearchDone(boolean success, List<Album> albumList, List<Track> trackList) {
    vSearchView.dismissHotWordHint();
    // Swaps to the result adapter only while the search view has no adapter or still shows hot
    // words. Later searches keep it and only refresh the data.
    if (vSearchView.getAdapter() == null || vSearchView.getAdapter() instanceof FmHotWordAdapter) {
      vSearchView.initSearchResultRecyclerView();
      vSearchView.setSearchResultAdapter(fmSearchResultAdapter);
    }
    // On failure, only the hint is dismissed and the adapter possibly swapped; the previous
    // results and fields stay as they were.
    if (success) {
      this.albumList = albumList;
      this.trackList = trackList;
      // The empty state is shown only when both lists are empty, for example 0 albums and 0
      // tracks. With 0 albums and 2 tracks, the results stay visible.
      if (albumList.size() == 0 && this.trackList.size() == 0) {
        vSearchView.showSearchEmpty();
      } else {
        vSearchView.hideSearchEmpty();
      }
      fmSearchResultAdapter.setAlbumList(albumList);
      fmSearchResultAdapter.setTrackList(this.trackList);
      // One refresh after both lists are set redraws the albums and tracks together.
      fmSearchResultAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void hotWordGot(List<HotWord> hotWordList) {
    fmHotWordAdapter.setNewData(hotWordList);
  }

  @Override
  public void showLoading() {
    CommonProgressDialog.create(context).show();
  }

  @Override
  public void dismissLoading() {
    CommonProgressDialog.dismiss();
  }

  @Override
  public void updateAudio(AudioContent content) {
    audioController.provideContent(content);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    fmAlbumRecommendPresenter.destroy();
  }

  private View getHeaderView() {
    return headerView;
  }

  private void initSearchView() {
    // One SearchUtil instance links the title bar, the placeholder view and the real search view,
    // and both views receive that same instance.
    searchUtil.init(titleView, vSearchFaker, vSearchView);
    vSearchFaker.setSearchUtil(searchUtil);
    vSearchView.setSearchUtil(searchUtil);

    // The idle state lays hot words out in a flow layout. Tapping a hot word copies its search
    // word into the input box.
    vSearchView.setDefLayoutManager(new FlowLayoutManager());
    fmHotWordAdapter = new FmHotWordAdapter(R.layout.item_hot_word, null);
    vSearchView.setDefAdapter(fmHotWordAdapter);
    fmHotWordAdapter.setOnItemClickListener((adapter, view, position) -> vSearchView.setInputText(fmHotWordAdapter.getItem(position).getSearchword()));

    fmSearchResultAdapter = new FmSearchResultAdapter(activity);
    vSearchView.setInputHint(R.string.fm_search_hint);
    vSearchFaker.setInputHint(R.string.fm_search_hint);
    // Tapping the placeholder view brings up the hot-word hint in the real search view.
    vSearchFaker.setFakerViewClickCallBack(() -> {
      vSearchView.showHotWordHint();
    });
    // Positions index the albumList field, which matches the data the result adapter was last
    // given.
    fmSearchResultAdapter.setOnAlbumClickListener(position -> {
      start(FmAlbumDetailFragment.newInstance(Convert.fromAlbum(albumList.get(position))));
      hideSoftInput();
    });
    fmSearchResultAdapter.setOnTrackClickListener(i -> {
      hideSoftInput();
      // Asks the presenter to play the tapped track, passing the track's own order number.
      fmAlbumRecommendPresenter.tellDevicePlay(trackList.get(i), trackList.get(i).getOrderNum());
    });
    // isAlbum picks the album or track "more" screen; both receive the query from the last
    // onSearch.
    fmSearchResultAdapter.setOnMoreClickListener(isAlbum -> {
      hideSoftInput();
      if (isAlbum) {
        start(FmAlbumSearchMoreFragment.newInstance(keyWord));
      } else {
        start(FmTrackSearchMoreFragment.newInstance(keyWord));
      }
    });

    vSearchView.setOnSearchListener(new SearchListener() {
      @Override
      public void onSearch(String query) {
        // Hides any earlier empty state and records the query before the presenter runs the
        // search.
        vSearchView.hideSearchEmpty();
        keyWord = query;
        fmAlbumRecommendPresenter.doSearch(query);
      }

      @Override
      public void onNoResult() {
        // Restores the hot-word state with the same steps as the dismiss listener below, which
        // also hides the keyboard.
        fmAlbumRecommendPresenter.clearList();
        vSearchView.setDefLayoutManager(new FlowLayoutManager());
        vSearchView.setDefAdapter(fmHotWordAdapter);
      }
    });

    vSearchView.setOnDismissListener(() -> {
      hideSoftInput();
      fmAlbumRecommendPresenter.clearList();
      vSearchView.setDefLayoutManager(new FlowLayoutManager());
      vSearchView.setDefAdapter(fmHotWordAdapter);
    });
  }

  private void initRv() {
    rvFmAlbumCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    // Inflated with a null parent, so any layout params on the root of these layouts are dropped.
    // The adapter attaches the views when they are added as header and footer.
    headerView = LayoutInflater.from(context).inflate(R.layout.layout_fm_album_category_top, null);
    footerView = LayoutInflater.from(context).inflate(R.layout.layout_album_recommend_footer, null);
    // The header's "more" link opens the full rank list.
    ButterKnife.findById(headerView, R.id.fm_album_category_hot_more).setOnClickListener((v -> start(FmRankListFragment.newInstance())));
    fmAlbumRecommendAdapter = new FmAlbumRecommendAdapter(context, R.layout.item_album_recommend, null);
    rvFmAlbumCategory.setAdapter(fmAlbumRecommendAdapter);
    fmAlbumRecommendAdapter.addHeaderView(getHeaderView());
    fmAlbumRecommendAdapter.addFooterView(footerView);

    fmAlbumRecommendAdapter.setOnChildItemClickListener(new FmAlbumRecommendAdapter.OnChildItemClickListener() {
      @Override
      public void onAlbumClick(int categoryPosition, int childPosition) {
        // categoryPosition picks the recommendation group and childPosition the album within that
        // group's list.
        Album album = fmAlbumRecommendAdapter.getItem(categoryPosition).getAlbumList().get(childPosition);
        AlbumBean albumBean = Convert.fromAlbum(album);
        start(FmAlbumDetailFragment.newInstance(albumBean));
      }

      @Override
      public void onMoreClick(int categoryPosition) {
        DiscoveryRecommendAlbums albums = fmAlbumRecommendAdapter.getItem(categoryPosition);
        // The category id comes back as a String and is parsed to long; a non-numeric id throws
        // NumberFormatException here.
        start(FmAlbumListFragment.newInstance(Long.parseLong(albums.getCategoryId()), albums.getCategoryName()));
      }
    });
  }


}
