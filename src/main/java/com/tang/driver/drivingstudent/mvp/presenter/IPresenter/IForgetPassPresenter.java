/*
 * Declares requesting a code for a phone by type, and confirming a phone together with its code.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IForgetPassPresenter {
    void confirm(String phone, String code);
    void getConfirm(String phone, int type);
}
