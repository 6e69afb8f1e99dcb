/*
 * Receives DepositBean lists, the first with an int total and later ones through loadMore, plus an
 * int progress value and a completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.DepositBean;

import java.util.List;

public interface IDepositHisView {
    void showProgress(int progress);
    void setData(List<DepositBean> data,int total);
    void loadMore(List<DepositBean> data);
    void complete();
}
