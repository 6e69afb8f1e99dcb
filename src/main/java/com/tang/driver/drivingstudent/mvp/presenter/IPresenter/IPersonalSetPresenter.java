/*
 * Declares saving a name, sex, address and birthday, all passed as strings.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IPersonalSetPresenter {
    void setPersonalInfo(String name, String sex, String address, String birthday);
}
