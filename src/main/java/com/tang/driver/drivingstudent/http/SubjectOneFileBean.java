/*
 * Holds five JSON responses, one per stage, and gives back each one's "data" array as JSON text.
 * Each getStage…Str method reads only its own stage field, so they can be called in any order. A
 * stage whose "data" key is missing or not an array yields an empty string instead of an
 * exception.
 */
package com.tang.driver.drivingstudent.http;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectOneFileBean {
    private JSONObject subject1_stage1;
    private JSONObject subject1_stage2;
    private JSONObject subject1_stage3;
    private JSONObject subject1_stage4;
    private JSONObject subject1_stage5;
    public SubjectOneFileBean(){}
    public SubjectOneFileBean(JSONObject subject1_stage1, JSONObject subject1_stage2, JSONObject subject1_stage3, JSONObject subject1_stage4, JSONObject subject1_stage5) {
        this.subject1_stage1 = subject1_stage1;
        this.subject1_stage2 = subject1_stage2;
        this.subject1_stage3 = subject1_stage3;
        this.subject1_stage4 = subject1_stage4;
        this.subject1_stage5 = subject1_stage5;
    }

    /**
     * For example {"data":[{"id":1}]} yields the string [{"id":1}]; this stage logs under tag FILE
     * on failure while the other four print the stack trace.
     */
    public String getStage1Str(){
        JSONArray data;
        // Starting from an empty string makes a failed lookup return "" rather than null.
        String str1 = "";
        try {
             data = subject1_stage1.getJSONArray("data");
             str1 = data.toString();
        } catch (JSONException e) {
            Log.i("FILE","++++++++++++++++++++");
        }
        return str1;
    }

    public String getStage2Str(){
        JSONArray data;
        String str2 = "";
        try {
            data = subject1_stage2.getJSONArray("data");
           str2 = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str2;
    }

    public String getStage3Str(){
        String str = "";
        JSONArray data;
        try {
            data = subject1_stage3.getJSONArray("data");
             str = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    public String getStage4Str(){
        String str = "";
        JSONArray data;
        try {
            data = subject1_stage4.getJSONArray("data");
             str = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same pattern as the other stages: the stage5 "data" array as text, or "" on JSONException.
     */
    public String getStage5Str(){
        String str = "";
        JSONArray data;
        try {
            data = subject1_stage5.getJSONArray("data");
            str = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public String toString() {
        // Only the first four stage objects appear in this text.
        return "SubjectOneFileBean{" +
                "subject1_stage1=" + subject1_stage1 +
                ", subject1_stage2=" + subject1_stage2 +
                ", subject1_stage3=" + subject1_stage3 +
                ", subject1_stage4=" + subject1_stage4 +
                '}';
    }
}
