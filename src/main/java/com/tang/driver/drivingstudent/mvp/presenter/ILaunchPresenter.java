/*
 * Launch-screen presenter contract: login-state check and system configuration fetch.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

public interface ILaunchPresenter {

     void launch();

     void getSystemConfig();
}
