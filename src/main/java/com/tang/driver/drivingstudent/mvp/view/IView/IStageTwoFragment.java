/*
 * Matches IStageFiveFragment. These are exam info as a JSONObject, an argument-free setData, an
 * int stage status, history and reset Maps from String to Integer, a dialog type and completion.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import java.util.Map;

import org.json.JSONObject;

public interface IStageTwoFragment {

    void setExamInfo(JSONObject info);
    void setData();
    void setStatus(int stageStatus);
    void initHisData(Map<String,Integer> result);
    void resetData(Map<String,Integer> result);
    void showDialog(int type);
    void complete();
}
