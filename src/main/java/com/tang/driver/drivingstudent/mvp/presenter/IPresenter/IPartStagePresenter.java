/*
 * Declares refresh and load-more calls that both take a type code and a page number.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IPartStagePresenter {
    void refresh(int type, int pageNum);
    void loadMore(int type, int pageNum);
}
