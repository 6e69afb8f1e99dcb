/*
 * Declares an initial paged load and a load-more, each given a page.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：出金金额
 */
public interface IIncomePresenter {
    void getData(int page);
    void loadMore(int page);
}
