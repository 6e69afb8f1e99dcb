/*
 * Receives CoachOrderBean lists, the first with an int total and a double, then more pages through
 * loadMore. It also takes progress, completion and an int cancel status.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CoachOrderBean;

import java.util.List;

public interface IMCOrderView {
    void showProgress(int progress);
    void setData(List<CoachOrderBean> data,int total,double totalAft);
    void loadMore(List<CoachOrderBean> data);
    void complete();
    void cancelStatus(int status);
}
