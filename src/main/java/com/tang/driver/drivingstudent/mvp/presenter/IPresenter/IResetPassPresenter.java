/*
 * Declares resetting the payment password from a phone, a password and a new password.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IResetPassPresenter {
    void resetPayPSD(String phone, String password, String newPassword);
}
