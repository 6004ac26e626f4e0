/*
 * A tappable placeholder search bar that shows a hint and, when tapped, asks its SearchUtil to
 * open the real search view. setSearchUtil must be called before taps do anything. The optional
 * click callback fires only after the search view has been asked to show. SearchUtil reaches into
 * tvSearch directly to animate its height.
 */
package com.zenlevik.pluginlib.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlevik.pluginlib.R;

public class SearchFakerView extends FrameLayout {

    private SearchUtil searchUtil;
    /**
     * Package-private so SearchUtil can animate its height during show and dismiss.
     */
    TextView tvSearch;
    private FakerViewClickCallBack fakerViewClickCallBack;

    public SearchFakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_search_input_faker, this);
        tvSearch = (TextView) findViewById(R.id.tv_search_fake);
        // The whole layout_search_faker area is the touch target, not just the text; with no
        // SearchUtil set, a tap is ignored and the callback is not called either.
        findViewById(R.id.layout_search_faker).setOnClickListener(v -> {
            if (searchUtil != null) {
                searchUtil.showSearchView();
                if (fakerViewClickCallBack != null) {
                    fakerViewClickCallBack.onFakerClick();
                }
            }
        });
    }

    public void setInputHint(String hint){
        tvSearch.setHint(hint);
    }

    public void setInputHint(int resId){
        tvSearch.setHint(resId);
    }

    public void setSearchUtil(SearchUtil searchUtil) {
        this.searchUtil = searchUtil;
    }

    public void setFakerViewClickCallBack(FakerViewClickCallBack fakerViewClickCallBack) {
        this.fakerViewClickCallBack = fakerViewClickCallBack;
    }

    public interface FakerViewClickCallBack {
        void onFakerClick();
    }
}
