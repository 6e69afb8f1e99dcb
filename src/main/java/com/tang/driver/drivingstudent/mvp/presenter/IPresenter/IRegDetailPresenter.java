/*
 * Declares registration that takes an amount, phone, signType, password, package, store, identity,
 * name and sex. It also declares initData and getPackage, which take no parameters.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IRegDetailPresenter {
    void register(float amount, String phone, String signType, String pwd, int packageId, int storeId, int identityId,
                  String name, int sex);
    void initData();
    void getPackage();
}
