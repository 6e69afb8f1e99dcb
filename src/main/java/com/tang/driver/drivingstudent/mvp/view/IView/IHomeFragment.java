/*
 * Declares two setData overloads. One takes a CoachBean list. The other takes a bundle of banner
 * images, a StarCoachBean, a raw JSONObject, an int code and a RegisterOrderBean. Dialog and
 * completion callbacks complete the set.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.BannerBean;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.RegisterOrderBean;
import com.tang.driver.drivingstudent.bean.StarCoachBean;

import java.util.List;

import org.json.JSONObject;

public interface IHomeFragment {
    void setData(List<CoachBean> data);
    void setData(List<BannerBean> images,StarCoachBean star,JSONObject result,int code, RegisterOrderBean orderInfo);
    void showDialog(int type);
    void complete();
}
