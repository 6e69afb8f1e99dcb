/*
 * Receives JSONObject payloads for an initial fill and for more data, an int alert type, and a
 * completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import org.json.JSONObject;

public interface ICoachCommView {

    void initData(JSONObject data);
    void loadMoreData(JSONObject data);
    void complete();
    void showAlert(int alertType);
}
