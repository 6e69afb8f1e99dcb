/*
 * Declares callbacks for an int status, an int progress value, and completion.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface ISetPassView {
    void getStatus(int status);
    void showProgress(int progress);
    void complete();

}
