/*
 * Receives an int progress value, one UserPartnerBean, an int deposit status and a completion
 * signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.UserPartnerBean;

public interface IPartnerView {
    void showProgress(int progress);
    void setData(UserPartnerBean data);
    void depositResult(int status);
    void complete();
}
