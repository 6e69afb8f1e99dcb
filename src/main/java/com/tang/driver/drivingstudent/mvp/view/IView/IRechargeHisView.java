/*
 * Receives DepositBean lists, the first with an int total and later ones through loadMore, plus
 * progress and completion callbacks.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.DepositBean;

import java.util.List;

public interface IRechargeHisView {
    void showProgress(int progress);
    void setData(List<DepositBean> data,int total);
    void complete();
    void loadMore(List<DepositBean> data);
}
