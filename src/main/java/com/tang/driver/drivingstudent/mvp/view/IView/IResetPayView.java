/*
 * Declares callbacks for an int progress value, completion, and an int reset result status.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface IResetPayView {
    void showProgress(int progress);
    void complete();
    void resetPSDResult(int status);
}
