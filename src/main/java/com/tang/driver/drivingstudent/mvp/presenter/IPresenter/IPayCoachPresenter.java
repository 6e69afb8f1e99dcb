/*
 * Declares one pay call with a bank ID, an isUseBounds int, a type, a password and a float amount.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IPayCoachPresenter {
    void pay(String bankId, int isUseBounds, int type, String psd, float amount);
}
