/*
 * Declares one call that passes a latitude and a longitude as floats.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IMainPresenter {
    void setLocation(float lat, float lon);
}
