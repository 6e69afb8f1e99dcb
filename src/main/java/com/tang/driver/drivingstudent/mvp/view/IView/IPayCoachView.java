/*
 * Declares callbacks for an int progress value, an int result status, and completion.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface IPayCoachView {
    void showProgress(int progress);
    void parResult(int status);
    void complete();
}
