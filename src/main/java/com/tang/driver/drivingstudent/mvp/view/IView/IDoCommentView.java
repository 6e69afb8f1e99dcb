/*
 * Receives an int progress value, one CoachBean, a comment result as an int status with a String,
 * and a completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CoachBean;

public interface IDoCommentView {
    void showProgress(int progress);
    void setCoachInfo(CoachBean bean);
    void commentResult(int status,String result);
    void complete();
}
