/*
 * Declares loading and then paging a coach list. Both calls filter by a relation ID and value, a
 * city, and the same two page arguments.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface ICoachListPresenter {
    void getCoachs(int relateId, String relValue, int cityId, String PageIndex,int pageNo);
    void loadMoreCoachs(int relateId, String relValue, int cityId, String PageIndex,int pageNo);
}
