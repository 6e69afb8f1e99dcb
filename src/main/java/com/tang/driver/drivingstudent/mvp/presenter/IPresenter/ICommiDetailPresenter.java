/*
 * Declares an initial load and a load-more that take only a coach ID, so no page number is passed
 * in.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：评价中心
 */
public interface ICommiDetailPresenter {
    void getData(int coachId);
    void loadMore(int coachId);
}
