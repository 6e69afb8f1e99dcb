/*
 * Declares callbacks for an int progress value, an int result with String info, and completion.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface IPersonalSetView {
    void showProgress(int progress);
    void setPersonalInfo(int result,String info);
    void complete();
}
