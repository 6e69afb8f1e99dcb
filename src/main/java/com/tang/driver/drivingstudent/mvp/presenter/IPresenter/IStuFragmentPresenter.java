/*
 * Declares one getUrls call with no parameters. Being void, it returns nothing directly to the
 * caller.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：判断四科一站式的url
 */
public interface IStuFragmentPresenter {
    void getUrls();
}
