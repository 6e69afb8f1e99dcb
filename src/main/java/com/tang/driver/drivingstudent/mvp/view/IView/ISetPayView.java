/*
 * Declares callbacks for an int progress value, an int result status, and completion.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface ISetPayView {
    void showProgress(int progress);
    void setPSDResult(int status);
    void complete();
}
