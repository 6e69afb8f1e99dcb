package com.tang.driver.drivingstudent.widget.RefreshAndLoadMore;

import android.view.View;

/**
 * These are the callbacks a PtrFrameLayout uses for pull to refresh. checkCanDoRefresh decides
 * whether a pull may start, usually only when the content cannot scroll further up.
 */
public interface PtrHandler {

    /**
     * Check can do refresh or not. For example the content is empty or the first child is in view.
     * <p> <code>
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; return  mPtrIndicator.getCurrentPosY() < mHeaderHeight;
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; or
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; return  android.support.v4.widget.ListViewCompat.canScrollList(mContent, -1);
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; or not scroll up
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; return  android.support.v4.view.ViewCompat.canScrollVertically(mContent, -1);
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; or not scroll up
     * <br>&nbsp;&nbsp;&nbsp;&nbsp; return  mPtrIndicator.getCurrentPosY() == 0;
     * </code></p>
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     *
     * @param frame
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
