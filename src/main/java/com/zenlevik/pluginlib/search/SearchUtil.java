/*
 * Coordinates the title bar, the placeholder search bar and the real search view when search opens
 * and closes. init must be called with all three views before showSearchView or dismissSearchView,
 * because the animator listeners use those fields directly. Each transition starts three 200 ms
 * animators at once: one for the placeholder's text height, one for the title's alpha and one for
 * the search input's alpha. Dismiss runs each of them in reverse. SearchFakerView triggers the
 * show, and SearchView's cancel triggers the dismiss.
 */
package com.zenlevik.pluginlib.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.util.CommonUtils;
import com.zenlevik.pluginlib.view.TitleView;

public class SearchUtil {

    private TitleView titleView;
    private SearchFakerView searchFakerView;
    private SearchView searchView;

    private Context context;

    public SearchUtil(Context context) {
        this.context = context;
    }

    public void init(TitleView titleView, SearchFakerView searchFakerView,
                     SearchView searchView) {
        this.titleView = titleView;
        this.searchFakerView = searchFakerView;
        this.searchView = searchView;
    }

    public void showSearchView() {
        // Height runs from the search_fake_height dimension down to 0; for a 48 px dimension the
        // text view shrinks from 48 through to 0 over 200 ms, collapsing the placeholder bar.
        ValueAnimator va1 = ValueAnimator.ofInt(context.getResources().getDimensionPixelOffset(R.dimen.search_fake_height), 0);
        va1.setDuration(200);
        va1.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            searchFakerView.tvSearch.setHeight(value);
        });
        va1.start();

        ValueAnimator va2 = ValueAnimator.ofFloat(1, 0);
        va2.setDuration(200);
        va2.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            titleView.setAlpha(value);
            // Gone only once faded out, so the fade shows.
            if (value == 0f) {
                titleView.setVisibility(View.GONE);
            }
        });

        va2.start();

        ValueAnimator va3 = ValueAnimator.ofFloat(0, 1);
        va3.setDuration(200);
        va3.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            searchView.layoutSearchInput.setAlpha(value);
        });
        va3.start();

        // Focus, visibility and keyboard are set at once without waiting for the animators, so the
        // input fades in while it is already shown and focused.
        searchView.etSearch.requestEditFocus();
        searchView.setVisibility(View.VISIBLE);
        CommonUtils.showSoftInputKeyboard(context);
    }

    public void dismissSearchView() {
        // On dismiss the fake box height animates from 0 back to its dimen height, while the title
        // fades back in and the input fades out.
        ValueAnimator va1 = ValueAnimator.ofInt(0, context.getResources().getDimensionPixelOffset(R.dimen.search_fake_height));
        va1.setDuration(200);
        va1.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            searchFakerView.tvSearch.setHeight(value);
        });
        va1.start();

        ValueAnimator va2 = ValueAnimator.ofFloat(0, 1);
        va2.setDuration(200);
        va2.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            titleView.setAlpha(value);
            // Visibility is set on every frame; the first frame makes the title visible at an
            // alpha near 0, so the fade-in shows.
            titleView.setVisibility(View.VISIBLE);
        });

        va2.start();

        ValueAnimator va3 = ValueAnimator.ofFloat(1, 0);
        va3.setDuration(200);
        va3.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            searchView.layoutSearchInput.setAlpha(value);
        });
        va3.start();
        searchView.setVisibility(View.GONE);
    }

}
