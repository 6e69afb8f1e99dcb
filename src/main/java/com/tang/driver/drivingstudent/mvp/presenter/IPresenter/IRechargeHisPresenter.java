/*
 * Declares a first paged load and a load-more, each given a page number.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：充值历史
 */
public interface IRechargeHisPresenter {
    void getData(int page);
    void loadMore(int page);
}
