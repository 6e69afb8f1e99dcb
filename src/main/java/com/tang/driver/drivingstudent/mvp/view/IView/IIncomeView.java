/*
 * Receives DepositBean lists. setData adds an int total, and loadMore passes only the list. It
 * also has progress and completion callbacks.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.DepositBean;

import java.util.List;

public interface IIncomeView {
    void showProgress(int progress);
    void setData(List<DepositBean> data,int total);
    void loadMore(List<DepositBean> data);
    void complete();
}
