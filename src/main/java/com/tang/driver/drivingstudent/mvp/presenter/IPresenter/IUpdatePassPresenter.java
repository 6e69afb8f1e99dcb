/*
 * Declares one update call that takes the old, new and confirmation passwords as strings.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IUpdatePassPresenter {
    void update(String oldPass,String newPass, String confirmPass);
}
