/*
 * Declares four payment outcomes: a String for aliPay, a WXRecharge bean, an argument-free balance
 * call, and a String failure message.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.WXRecharge;

public interface IRegPayView {
    void aliPay(String data);
    void weixinPay(WXRecharge recharge);
    void payBalance();
    void fail(String msg);
}
