/*
 * Declares setting the payment password from a phone, a password and a new password.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface ISetPayPresenter {
    void setPayPSD(String phone, String password, String newPassword);
}
