package com.tang.driver.drivingstudent.http;

import org.json.JSONObject;

/**
 * Coach detail (jsonObject1) and its first comments page (jsonObject2), zipped into one emission.
 */
public class CoachMainBean {
    private JSONObject jsonObject1;
    private JSONObject jsonObject2;

    public CoachMainBean(JSONObject jsonObject1, JSONObject jsonObject2) {
        this.jsonObject1 = jsonObject1;
        this.jsonObject2 = jsonObject2;
    }

    public JSONObject getJsonObject1() {
        return jsonObject1;
    }

    public JSONObject getJsonObject2() {
        return jsonObject2;
    }
}
