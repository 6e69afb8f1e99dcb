/*
 * Declares paged store selection by relation and city, and a goPay call for a store and package
 * pair.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface ISelectStorePresenter {
    void goPay(int storeId,int packageId);
    void selectStore(int page, int relId, int cityId);
}
