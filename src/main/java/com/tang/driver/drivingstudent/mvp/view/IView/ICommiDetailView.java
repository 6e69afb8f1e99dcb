/*
 * Receives CommissionBean lists. setData also carries an int total and a float for today's
 * commission, while loadMore carries only the list. Progress and completion callbacks go with
 * them.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CommissionBean;

import java.util.List;

public interface ICommiDetailView {
    void showProgress(int progress);
    void setData(List<CommissionBean> data,int total,float todayCommission);
    void loadMore(List<CommissionBean> data);
    void complete();
}
