/*
 * Adds load-more hooks to PtrHandler: whether loading more may start, and when it begins.
 */
package com.tang.driver.drivingstudent.widget.RefreshAndLoadMore;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {
    void onLoadMoreBegin(PtrFrameLayout frame);

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);
}
