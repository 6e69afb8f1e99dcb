/*
 * Receives an int progress value, an int status either alone or paired with a BankBean list, and a
 * completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.BankBean;

import java.util.List;

public interface IDepositView {
    void showProgress(int progres);
    void updateStatus(int status);
    void initBanks(int status,List<BankBean> data);
    void complete();
}
