package com.zenlevik.pluginlib.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.view.TitleView;

/**
 * Screen of a plug-in. Its view is a {@link TitleView} above the layout getContentLayoutId names.
 * <p>
 * Order of the template methods: initInject in onCreate; on view creation bindView (with the
 * whole view), initView, init; then, once the screen is shown, onEnterAnimationEnd. The first
 * time the screen becomes visible to the user onLazyInitView runs, followed by onSupportVisible;
 * onSupportInvisible / onSupportVisible follow when another screen covers or uncovers it, when
 * the activity pauses or resumes, and when a pager switches to or away from it.
 * <p>
 * Screens are pushed with {@link #start(BaseFragment)} onto the stack of the hosting
 * {@link PluginBaseActivity}.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected FragmentActivity activity;
    protected TitleView titleView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bundle savedState;
    private boolean resumed;
    private boolean supportVisible;
    private boolean lazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.plugin_base_fragment, container, false);
        FrameLayout content = (FrameLayout) rootView.findViewById(R.id.plugin_fragment_content);
        inflater.inflate(getContentLayoutId(), content, true);
        titleView = (TitleView) rootView.findViewById(R.id.plugin_title_view);
        titleView.clickBack(v -> doBack());

        bindView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        initView(savedInstanceState, titleView);
        init();
        handler.post(() -> onEnterAnimationEnd(savedState));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        hideSoftInput();
        super.onDestroyView();
    }

    //================================================================================
    // template methods
    //================================================================================

    /**
     * Injects the fragment's dependencies (runs in onCreate, the activity is known).
     */
    protected abstract void initInject();

    protected abstract int getContentLayoutId();

    /**
     * Binds the views of the whole fragment view (title bar and content).
     */
    protected abstract void bindView(View view);

    /**
     * Sets up the views; titleView is the screen's title bar.
     */
    protected abstract void initView(Bundle savedInstanceState, TitleView titleView);

    /**
     * Runs after initView.
     */
    protected abstract void init();

    /**
     * The screen has been shown (its enter transition is over): the place to start loading.
     */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /**
     * The screen is visible to the user for the first time (for a page of a pager: the first time
     * it is the current page).
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The screen became visible to the user.
     */
    public void onSupportVisible() {
    }

    /**
     * The screen stopped being visible to the user.
     */
    public void onSupportInvisible() {
    }

    /**
     * Back was pressed while this is the top screen. Return true when it was handled here;
     * false lets the activity leave the screen.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    //================================================================================
    // screen stack
    //================================================================================

    /**
     * Shows toFragment on top of the hosting activity's screen stack; this screen is covered.
     */
    public void start(BaseFragment toFragment) {
        hideSoftInput();
        ((PluginBaseActivity) activity).start(toFragment);
    }

    /**
     * Leaves this screen as the back key would (the last screen closes the activity).
     */
    public void doBack() {
        hideSoftInput();
        activity.onBackPressed();
    }

    public void hideSoftInput() {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    //================================================================================
    // visibility
    //================================================================================

    private boolean computeSupportVisible() {
        if (!resumed || !isAdded() || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            return ((BaseFragment) parent).supportVisible;
        }
        return parent == null || (parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint());
    }

    /**
     * Dispatches the visibility callbacks when the visibility changed, and lets the child
     * fragments follow.
     */
    void updateSupportVisible() {
        boolean visible = computeSupportVisible();
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateSupportVisible();
                }
            }
        }
    }
}
