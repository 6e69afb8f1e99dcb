/*
 * Declares fetching bank info, and a deposit that takes a bank ID, a float amount, an address and
 * a password.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：保证金充值
 */
public interface IDepositPresenter {
    void getBankInfo();
    void deposit(String bankId, float amount, String address, String psd);

}
