/*
 * Registration presenter contract: sign-up submission and confirmation-code request.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

public interface IRegisterPresenter {

    void register(String phonenumer,String password,String verifycode,String inviter);

    void confirm(String phoneNum,int used);
}
