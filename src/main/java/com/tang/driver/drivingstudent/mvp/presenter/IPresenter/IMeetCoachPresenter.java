/*
 * Declares loading data for a coach, and paying with a type, order number and float amount.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IMeetCoachPresenter {
    void toPay(int payType, int coachId, String orderNo, float money);
    void intData(int coachId);
}
