/*
 * Declares one callback taking an int status and a RegisterOrderBean.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.RegisterOrderBean;

public interface IMainView {
    void getOrderInfo(int status, RegisterOrderBean orderInfo);
}
