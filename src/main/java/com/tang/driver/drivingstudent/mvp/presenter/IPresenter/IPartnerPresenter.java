/*
 * Declares fetching info with no parameters, and a deposit action that carries a float amount.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IPartnerPresenter {
    void getInfo();
    void depositAction(float money);
}
