/*
 * Receives a WXRecharge bean or a String for payment, a failure signal without details, and
 * progress and completion callbacks.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.WXRecharge;

public interface IRechargeView {
    void showProgress(int progress);
    void weixinPay(WXRecharge wxBean);
    void toPay(String data);
    void payFail();
    void complete();
}
