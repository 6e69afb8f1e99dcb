/*
 * Shares every method signature with IStageTwoFragment. These are exam info as a JSONObject, an
 * argument-free setData, an int status, two Map<String,Integer> calls for history and reset, a
 * dialog type and completion.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import java.util.Map;

import org.json.JSONObject;

public interface IStageFiveFragment {

    void setExamInfo(JSONObject info);
    void setData();
    void setStatus(int status);
    void initHisData(Map<String,Integer> result);
    void resetData(Map<String,Integer> result);
    void showDialog(int type);
    void complete();
}
