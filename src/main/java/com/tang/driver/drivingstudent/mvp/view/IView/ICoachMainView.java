/*
 * Receives one CoachBean together with a CommentsBean list and an int total, then further
 * CommentsBean lists through loadMore. It also takes an int progress value and a completion
 * signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.CommentsBean;

import java.util.List;

public interface ICoachMainView {
    void showProgress(int progress);
    void setData(CoachBean data,List<CommentsBean> bean,int total);
    void loadMore(List<CommentsBean> bean);
    void complete();

}
