/*
 * Declares one pay call that carries the pay method, amount, order number, stage and registrant
 * details, including package, store and identity IDs.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IRegPayPresenter {
    void pay(int payMethod, String phone, float amount, String stage, String orderNo, String name, int packageId,
             int storeId, int sex, String idCard, int identityId, int isUseBounds);
}
