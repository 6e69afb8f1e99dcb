/*
 * Receives CoachBean lists through separate first-load and load-more calls, plus an int progress
 * value and a completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CoachBean;

import java.util.List;

public interface ICoachListView {
    void showProgress(int progress);
    void getData(List<CoachBean> data);
    void loadMore(List<CoachBean> data);
    void complete();
}
