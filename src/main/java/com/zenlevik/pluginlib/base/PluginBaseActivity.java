package com.zenlevik.pluginlib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewParent;

import com.zenlevik.pluginlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity of a plug-in: hosts a stack of {@link BaseFragment} screens in one container, the
 * root screen (rootFragment) at the bottom. A started screen covers the one below it (which is
 * hidden, not destroyed). Back first asks the top screen (onBackPressedSupport); unless it handled
 * it, the top screen is removed and the one below shows again; back on the root screen finishes
 * the activity.
 */
public abstract class PluginBaseActivity extends AppCompatActivity {

    private static final String TAG_PREFIX = "plugin_screen_";

    /**
     * The screens, bottom first.
     */
    private final List<BaseFragment> stack = new ArrayList<>();

    /**
     * The first screen, shown when the activity is created.
     */
    protected abstract BaseFragment rootFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_activity_base);
        if (savedInstanceState == null) {
            BaseFragment root = rootFragment();
            stack.add(root);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.plugin_fragment_container, root, TAG_PREFIX + 0)
                    .commit();
        } else {
            restoreStack();
        }
    }

    /**
     * Shows toFragment on top of the stack, hiding the current top screen.
     */
    public void start(BaseFragment toFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(getTopFragment());
        transaction.add(R.id.plugin_fragment_container, toFragment, TAG_PREFIX + stack.size());
        stack.add(toFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the top screen and shows the one below.
     */
    private void pop() {
        BaseFragment top = stack.remove(stack.size() - 1);
        BaseFragment below = stack.get(stack.size() - 1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Pages a screen put into this activity's fragment manager (pagers built on it) leave
        // with the screen, so a new screen of the same kind does not find them again.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (isInside(fragment, top)) {
                transaction.remove(fragment);
            }
        }
        transaction.remove(top);
        transaction.show(below);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The screen on top of the stack.
     */
    public BaseFragment getTopFragment() {
        return stack.get(stack.size() - 1);
    }

    @Override
    public void onBackPressed() {
        BaseFragment top = getTopFragment();
        if (top.isAdded() && top.onBackPressedSupport()) {
            return;
        }
        if (stack.size() > 1) {
            pop();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * After a re-creation the fragment manager brought the screens back; they are the fragments
     * of the container, ordered by their tags.
     */
    private void restoreStack() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.plugin_fragment_container) {
                stack.add((BaseFragment) fragment);
            }
        }
        Collections.sort(stack, (a, b) -> Integer.compare(indexOf(a), indexOf(b)));
    }

    private static int indexOf(Fragment fragment) {
        return Integer.parseInt(fragment.getTag().substring(TAG_PREFIX.length()));
    }

    private static boolean isInside(Fragment fragment, Fragment screen) {
        View screenView = screen.getView();
        View view = fragment.getView();
        if (view == null) {
            return false;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == screenView) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
