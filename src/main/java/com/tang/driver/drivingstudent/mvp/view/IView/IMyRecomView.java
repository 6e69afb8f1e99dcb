/*
 * Receives JSON payloads in two shapes, a JSONObject with a JSONArray or two JSONObjects, plus
 * progress and completion callbacks.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IMyRecomView {
    void showProgress(int progres);
    void setData(JSONObject result,JSONArray array);
    void initData(JSONObject result,JSONObject result2);
    void complete();
}
