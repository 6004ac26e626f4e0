/*
 * Hosts the real search UI: an input with a clear button, a cancel link, an empty-state layout, a
 * hot-word hint and a result list. Each text change switches between the empty layout and the
 * result list and reports to the SearchListener, which supplies results through one of the adapter
 * setters. Cancel clears the text, notifies the OnDismissListener and lets SearchUtil animate the
 * view away, but only after setSearchUtil has been called. The search listener must be set before
 * any text change, and the dismiss listener before cancel is tapped, as both are called without a
 * null check.
 */
package com.zenlevik.pluginlib.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.view.ClearableEditText;

public class SearchView extends FrameLayout {

    RelativeLayout searchEmptyLayout;
    LinearLayout searchHotWordHint;
    ViewGroup layoutSearchInput;
    ClearableEditText etSearch;
    TextView tvCancel;
    RecyclerView rvSearchResult;

    private SearchUtil searchUtil;

    private OnDismissListener onDismissListener;

    private SearchListener searchListener;

    /**
     * Order matters: initView binds the child views that the RecyclerView setup and the input
     * listeners then use.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_search_dialog, this);
        initView();
        initSearchResultRecyclerView();
        initInputEvent();
    }

    private void initView() {
        searchEmptyLayout = (RelativeLayout) findViewById(R.id.search_empty_layout);
        searchHotWordHint = (LinearLayout) findViewById(R.id.search_hot_word_hint);
        layoutSearchInput = (ViewGroup) findViewById(R.id.layout_search_input);
        etSearch = (ClearableEditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_search_cancel);
        rvSearchResult = (RecyclerView) findViewById(R.id.rv_search_result);
        tvCancel.setOnClickListener(view -> dismissSearchView());
    }

    public void initSearchResultRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(linearLayoutManager);
    }

    private void initInputEvent() {
        etSearch.setOnClearClickListener(this::clearSearchText);

        etSearch.setOnTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty means null or zero length; whitespace-only text such as "   " takes the
                // other branch and is reported to onSearch as an empty string after trimming.
                if (TextUtils.isEmpty(s)) {
                    searchEmptyLayout.setVisibility(VISIBLE);
                    rvSearchResult.setVisibility(INVISIBLE);
                    searchListener.onNoResult();

                } else {
                    searchEmptyLayout.setVisibility(INVISIBLE);
                    rvSearchResult.setVisibility(VISIBLE);
                    String searchString = s.toString();
                    //去除空行和首位空格
                    searchString = searchString.replaceAll("\r|\n", "").trim();
                    searchListener.onSearch(searchString);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置搜索结果界面adapter，与RecyclerView.setAdapter行为一致
     */
    public void setSearchResultAdapter(RecyclerView.Adapter adapter) {
        rvSearchResult.setAdapter(adapter);
    }

    /**
     * Chosen over the RecyclerView.Adapter overload only when the argument's static type is
     * BaseQuickAdapter; it gives the adapter the layout_empty_search_result view as its empty view
     * before attaching it.
     */
    public void setSearchResultAdapter(BaseQuickAdapter adapter) {
        adapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty_search_result, null));
        rvSearchResult.setAdapter(adapter);
    }

    /**
     * Unlike the plain setter, this also switches straight to the result list, so it shows without
     * waiting for typed text.
     */
    public void setDefAdapter(RecyclerView.Adapter adapter) {
        searchEmptyLayout.setVisibility(INVISIBLE);
        rvSearchResult.setVisibility(VISIBLE);
        rvSearchResult.setAdapter(adapter);
    }

    /**
     * 设置默认的LayoutManager
     */
    public void setDefLayoutManager(RecyclerView.LayoutManager layoutManager) {
        rvSearchResult.setLayoutManager(layoutManager);
    }

    /**
     * 获取搜索结果界面adapter，与RecyclerView.getAdapter行为一致
     */
    public RecyclerView.Adapter getAdapter() {
        return rvSearchResult.getAdapter();
    }

    //设置ItemClickListener
    public void setSearchResultItemClickListener(OnItemClickListener listener) {
        // Listeners are added, not replaced, so each call stacks another touch listener on the
        // list.
        rvSearchResult.addOnItemTouchListener(listener);
    }

    public void setSearchResultItemClickListener(RecyclerView.OnItemTouchListener listener) {
        rvSearchResult.addOnItemTouchListener(listener);
    }


    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    /**
     * INVISIBLE keeps the space of both layouts, while the hot-word hint uses GONE and gives its
     * space up.
     */
    public void showSearchEmpty() {
        searchEmptyLayout.setVisibility(VISIBLE);
        rvSearchResult.setVisibility(INVISIBLE);
    }

    public void hideSearchEmpty() {
        searchEmptyLayout.setVisibility(INVISIBLE);
        rvSearchResult.setVisibility(VISIBLE);
    }

    public void setSearchUtil(SearchUtil searchUtil) {
        this.searchUtil = searchUtil;
    }

    public void setInputHint(String hint) {
        etSearch.setHint(hint);
    }

    public void setInputText(String searchText){
        etSearch.setText(searchText);
    }

    public void setInputHint(int resId) {
        etSearch.setHint(resId);
    }

    private void clearSearchText() {
        if (this.searchUtil != null) {
            // Setting empty text goes through the text watcher, which shows the empty layout and
            // calls onNoResult.
            etSearch.setText("");
        }
    }

    private void dismissSearchView() {
        if (this.searchUtil != null) {
            // Clearing first means the watcher reports onNoResult before onDismiss runs and before
            // the closing animation starts.
            etSearch.setText("");
            onDismissListener.onDismiss();
            searchUtil.dismissSearchView();

        }
    }

    public void showHotWordHint() {
        searchHotWordHint.setVisibility(View.VISIBLE);
    }

    public void dismissHotWordHint() {
        searchHotWordHint.setVisibility(View.GONE);
    }

    //================================================================================
    // interfaces
    //================================================================================

    public interface OnDismissListener {
        /**
         * Called from cancel after the text is cleared and before SearchUtil starts the dismiss
         * animations.
         */
        void onDismiss();
    }

}
