/*
 * Abstract base requiring each subclass to supply an access-token string.
 */
package com.tang.driver.drivingstudent.mvp.presenter.base;

public abstract class BasePresenter {
    public abstract String getBaseToken();
}
