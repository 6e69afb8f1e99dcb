/*
 * Extends RecyclerView so that each scroll callback forwards only the vertical offset to one
 * optional listener, which setScrollListener replaces on each call; onScrolled always runs the
 * framework's own handling first.
 */
package com.tang.driver.drivingstudent.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that reports every vertical scroll step (dy in pixels) to its ScrollListener.
 */
public class MyRecyclerView extends RecyclerView {

    private ScrollListener mScrollListener;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // With no listener set, scrolling works as in a plain RecyclerView.
        if (mScrollListener != null) {
            mScrollListener.onScroll(dy);
        }
    }

    public interface ScrollListener {
        void onScroll(int dy);
    }
}
