/*
 * Declares one pay call that takes a type code and a float amount.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IRechargePresenter {
    void pay(int type, float amount);
}
