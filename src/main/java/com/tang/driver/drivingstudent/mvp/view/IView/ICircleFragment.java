/*
 * Receives CoachBean... no, CircleItem lists in three separate calls (initial set, refresh and
 * load-more), plus an int progress value and a completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CircleItem;

import java.util.List;

public interface ICircleFragment {
    void setData(List<CircleItem> data);
    void setRefreshData(List<CircleItem> data);
    void setLoadMoreData(List<CircleItem> data);
    void showProgress(int progress);
    void complete();
}
