/*
 * Declares two calls with no parameters, exitAndClear and getPersonInfo, both returning void.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IMineFMPresenter {
    void exitAndClear();
    void getPersonInfo();
}
