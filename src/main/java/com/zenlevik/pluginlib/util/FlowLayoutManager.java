package com.zenlevik.pluginlib.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new row when the next item does not fit the width
 * (tag clouds such as hot words). Rows are as high as their highest item, items keep their
 * margins, and the list scrolls vertically when the rows are higher than the view.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Place of every item in content coordinates (before scrolling).
     */
    private final SparseArray<Rect> itemFrames = new SparseArray<>();
    private int contentHeight;
    private int scrollOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            itemFrames.clear();
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        itemFrames.clear();

        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child) + horizontalMargins(child);
            int height = getDecoratedMeasuredHeight(child) + verticalMargins(child);
            if (x + width > right && x > left) {
                // Does not fit behind the previous item: next row.
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            itemFrames.put(i, new Rect(x, y, x + width, y + height));
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        detachAndScrapAttachedViews(recycler);

        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        fill(recycler);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int consumed = Math.max(-scrollOffset, Math.min(dy, maxScroll() - scrollOffset));
        if (consumed == 0) {
            return 0;
        }
        scrollOffset += consumed;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        itemFrames.clear();
        scrollOffset = 0;
    }

    /**
     * Adds the items that are (partly) inside the visible height at the current scroll offset.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int top = scrollOffset;
        int bottom = scrollOffset + getHeight();
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = itemFrames.get(i);
            if (frame == null || frame.bottom <= top || (frame.top >= bottom && getHeight() > 0)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            layoutDecorated(child,
                    frame.left + lp.leftMargin,
                    frame.top + lp.topMargin - scrollOffset,
                    frame.right - lp.rightMargin,
                    frame.bottom - lp.bottomMargin - scrollOffset);
        }
    }

    private int maxScroll() {
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, contentHeight - getPaddingTop() - getPaddingBottom() - visible);
    }

    private static int horizontalMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return lp.leftMargin + lp.rightMargin;
    }

    private static int verticalMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }
}
