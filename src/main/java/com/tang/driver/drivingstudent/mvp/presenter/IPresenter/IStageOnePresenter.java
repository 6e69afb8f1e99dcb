/*
 * Declares a single initData call that takes no parameters.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IStageOnePresenter {
    void initData();
}
