/*
 * Receives an int progress value, a String order id with a float price, and a MeetPlanBean list
 * paired with a CoachBean. It declares no completion callback.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.MeetPlanBean;

import java.util.List;

public interface IMeetCoachView{
    void showProgress(int progress);
    void meetCoachSuccess(String orderId,float price);
    void setData(List<MeetPlanBean> data, CoachBean coach);
}
