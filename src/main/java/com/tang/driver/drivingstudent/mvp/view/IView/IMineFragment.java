/*
 * Receives an int progress value, a JSONObject result, an exit-success signal and a completion
 * signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import org.json.JSONObject;

public interface IMineFragment {
    void showProgress(int progress);
    void setData(JSONObject result);
    void exitSuccess();
    void complete();
}
