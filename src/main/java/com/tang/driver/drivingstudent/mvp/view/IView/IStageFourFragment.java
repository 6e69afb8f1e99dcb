/*
 * Has the same method signatures as IStageThreeFragment. These are an int status, student and
 * coach JSONObjects, CoachAppointBean lists through loadMore, an int cancel status, a dialog type
 * and completion.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.CoachAppointBean;

import java.util.List;

import org.json.JSONObject;

public interface IStageFourFragment {
    void setStatus(int status);
    void initStatus(JSONObject stuInfo, JSONObject coachInfo);
    void loadMore(List<CoachAppointBean> data);
    void cancelStatus(int status);
    void showDialog(int type);
    void complete();
}
