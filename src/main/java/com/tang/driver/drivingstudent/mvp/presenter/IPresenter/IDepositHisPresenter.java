/*
 * Declares a first load that takes a page number and size, and a load-more that takes only the
 * page number.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：充值出金历史纪录
 */
public interface IDepositHisPresenter {
    void setData(int pageNum, int pageSize);
    void loadMore(int pageNum);
}
