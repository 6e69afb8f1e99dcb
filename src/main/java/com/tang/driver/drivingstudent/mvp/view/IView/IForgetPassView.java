/*
 * Declares an int progress callback, two separate int status callbacks, and a completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface IForgetPassView {
    void showProgress(int progress);
    void getConfirm(int status);
    void gotConfirm(int status);
    void complete();
}
