/*
 * Declares callbacks for an int progress value, an int update status, and completion.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface IUpdatePassView {
    void showProgress(int progress);
    void update(int status);
    void complete();
}
