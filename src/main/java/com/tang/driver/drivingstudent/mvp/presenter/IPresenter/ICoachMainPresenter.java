/*
 * Declares fetching a coach's data with a store ID, and fetching that coach's comments by page.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：教练主页
 */
public interface ICoachMainPresenter {
    void getData(int coachId, int storeId);
    void getCommentsByPage(int coachId,int page);
}
