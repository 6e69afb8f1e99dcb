/*
 * Holder for two JSON objects set once through the constructor and read back by getter; the empty
 * constructor leaves both fields null.
 */
package com.tang.driver.drivingstudent.http;

import org.json.JSONObject;

public class ExamUrlBean {
    private JSONObject jsonObject1;
    private JSONObject jsonObject2;

    public ExamUrlBean(){}
    public ExamUrlBean(JSONObject jsonObject1, JSONObject jsonObject2) {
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
