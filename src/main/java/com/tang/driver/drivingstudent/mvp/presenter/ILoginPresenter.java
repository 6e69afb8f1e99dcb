/*
 * Login presenter contract: validate credentials, then sign in.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

public interface ILoginPresenter {
     void login(String phone,String password);
}
