// Stand-in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.listener.OnItemClickListener (only what the plug-in uses).
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item taps of a RecyclerView showing a BaseQuickAdapter, added with
 * recyclerView.addOnItemTouchListener(...). A tap on a data row calls onSimpleItemClick with the
 * row's position in the adapter's data (header rows not counted); taps on the header, footer,
 * empty or load-more rows are ignored. Touches are only watched, never consumed, so the rows and
 * their children still get them.
 */
public abstract class OnItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return performItemClick(rv, event);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    private boolean performItemClick(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        // The adapter is read at tap time: the list may have been given a new one since.
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = recyclerView.getChildLayoutPosition(child) - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return false;
        }
        onSimpleItemClick(adapter, child, position);
        return true;
    }
}
