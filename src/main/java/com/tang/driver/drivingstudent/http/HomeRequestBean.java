/*
 * Carries the home-screen responses for banner, star coach and coach list, plus an optional status
 * object, and turns the banner response into BannerBean objects through Gson.
 */
package com.tang.driver.drivingstudent.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页banner + 明星教练 + 教练列表
* */
public class HomeRequestBean  {
    public JSONObject bannerObject;
    public JSONObject coachListObject;
    public JSONObject starCoachObject;
    public JSONObject statusObject;

    public  HomeRequestBean(){}

    /**
     * Argument order here is banner, coach list, star coach; statusObject stays null.
     */
    public HomeRequestBean(JSONObject bannerObject, JSONObject coachListObject, JSONObject starCoachObject) {
        this.bannerObject = bannerObject;
        this.coachListObject = coachListObject;
        this.starCoachObject = starCoachObject;
    }

    /**
     * Unlike the three-argument constructor, the star coach comes before the coach list here, so
     * switching constructors means reordering the arguments.
     */
    public HomeRequestBean(JSONObject bannerObject, JSONObject starCoachObject, JSONObject coachListObject, JSONObject statusObject) {
        this.bannerObject = bannerObject;
        this.coachListObject = coachListObject;
        this.starCoachObject = starCoachObject;
        this.statusObject = statusObject;
    }

    /**
     * Reads the "data" array and lets Gson map each element to a BannerBean; if "data" is missing
     * or not an array, the JSONException is logged and an empty list is returned.
     */
    public List<BannerBean> getBannerData(){
        List<BannerBean> images = new ArrayList<>();
        JSONArray data;
        try {
            Gson gson = new Gson();
             data = bannerObject.getJSONArray("data");
            images = gson.fromJson(data.toString(), new TypeToken<List<BannerBean>>(){}.getType());
        } catch (JSONException e) {
            Log.i("QIANG",e.getMessage()+"++++++++++fsffs++++++");
        }
        return images;
    }

    public JSONObject getStarCoachData(){
        return starCoachObject;
    }
    public JSONObject getCoachListData(){
        return coachListObject;
    }
}
