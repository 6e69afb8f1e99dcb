/*
 * Declares setting a password from a phone, a password and a new password.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface ISetPassPresenter {
    void setPass(String phone, String password, String newPassword);
}
