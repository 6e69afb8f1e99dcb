/*
 * Receives CommissionBean lists. setData takes the list with an int total and a float, and
 * loadMore takes only a list. It also has progress and completion callbacks.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CommissionBean;

import java.util.List;

public interface IDepositDetailView {
    void showProgress(int progress);
    void setData(List<CommissionBean> data, int totalNum, float Score);
    void loadMore(List<CommissionBean> data);
    void complete();
}
