/*
 * Declares a paged data load and a load-more, each given a page number.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IDepositDetailPresenter {
    void getData(int pageNum);
    void loadMore(int pageNum);
}
