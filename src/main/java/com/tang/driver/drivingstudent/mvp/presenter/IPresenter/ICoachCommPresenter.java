/*
 * Declares three calls that each take a coach ID and a page number. loadMoreData also takes a
 * maximum size.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：教练的评论
 */
public interface ICoachCommPresenter {
    void initData(int coachID, int pageNum);
    void loadMoreData(int coachID, int pageNum, int maxSize);
    void refresh(int coachID, int pageNum);
}
