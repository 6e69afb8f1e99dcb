/*
 * Declares three callbacks: an int progress value, an int submit status, and a completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface IDeliverView {
    void showProgress(int progress);
    void submit(int status);
    void complete();
}
