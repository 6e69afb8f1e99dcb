/*
 * Declares getting comments by page and loading more, each given the page number.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IMyCommPresenter {
    void getComments(int page);
    void loadMore(int page);
}
