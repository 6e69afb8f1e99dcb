/*
 * Loads the home screen in one pass and pages through its coach list. getDatas starts four
 * requests (banner, star coach, first page of coaches, enrolment status), each on its own new
 * thread. zip pairs their first results into one HomeRequestBean on the main thread, and onNext
 * unpacks it and hands everything to the view in a single setData call. setDataByPage fetches one
 * later page of coaches on its own. The status request is the only one here that sends the stored
 * access token, read through getBaseToken, and all results and failures go back to the view passed
 * in at construction.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.BannerBean;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.RegisterOrderBean;
import com.tang.driver.drivingstudent.bean.StarCoachBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.HomeRequestBean;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IHomeFMPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IHomeFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * 首界面Pre
 */

public class IHomeFMPresenterImp extends BasePresenter implements IHomeFMPresenter {

    private Context mContext;
    /**
     * Receives every result, completion and error from both loading methods; calls to it arrive on
     * the main thread because each request observes on AndroidSchedulers.mainThread().
     */
    private IHomeFragment view;
    private RetrofitManager retrofitManager;
    /**
     * Injected under the name "private"; only getBaseToken reads it.
     */
    private SharedPreferences sharedPreferences;

    @Inject
    public IHomeFMPresenterImp(Context context, IHomeFragment view, RetrofitManager retrofitManager,
                               @Named("private") SharedPreferences sharedPreferences) {
        this.view = view;
        mContext = context;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void getDatas(int provinceId, int cityId, int districtId) {
        // The coach list request below always asks for page 1; later pages come from setDataByPage
        // with the same three region ids.
        Observable<JSONObject> observableBanner = retrofitManager.getRetrofit().create(ApiService.class)
                .getBanner()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<JSONObject> observableStar = retrofitManager.getRetrofit().create(ApiService.class)
                .getStarCoach(provinceId, cityId, districtId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<JSONObject> observableCoach = retrofitManager.getRetrofit().create(ApiService.class)
                .getCoachList(provinceId, cityId, districtId, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<JSONObject> observableStatus = retrofitManager.getRetrofit().create(ApiService.class)
                .enrollorder(getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        //发送多个请求 刷新页面
        Observable<HomeRequestBean> observable = Observable.zip(observableBanner, observableStar, observableCoach, observableStatus, new Func4<JSONObject, JSONObject, JSONObject, JSONObject, HomeRequestBean>() {
            @Override
            public HomeRequestBean call(JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3, JSONObject jsonObject4) {
                // zip emits only after all four sources have each produced a value, pairing them
                // by position: banner, star coach, coach list, status. If any source fails, this
                // function is skipped and onError runs instead.
                HomeRequestBean response = new HomeRequestBean(jsonObject, jsonObject2, jsonObject3, jsonObject4);
                return response;
            }
        });
        // Subscribing here starts all four requests; the returned Subscription is not kept, so
        // nothing here unsubscribes them.
        observable.subscribe(new Subscriber<HomeRequestBean>() {
            @Override
            public void onCompleted() {
                // Runs only on success, since an RxJava 1 stream ends with either onCompleted or
                // onError; a failed load reaches showDialog but never complete.
                view.complete();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("DEV", "S  " + e.getMessage());
                // An error whose message is exactly "Invalid index 0, size is 0" is only logged,
                // with no dialog; any other error, including one with a null message, shows the
                // dialog with code -1.
                if (!"Invalid index 0, size is 0".equals(e.getMessage())) {
                    view.showDialog(-1);
                }
            }

            @Override
            public void onNext(HomeRequestBean homeRequestBean) {
                // The banner list arrives already typed from HomeRequestBean and is passed to the
                // view without a null or size check.
                List<BannerBean> images = homeRequestBean.getBannerData();
//处理明星教练
                StarCoachBean starCoachBeen = new StarCoachBean();
                JSONObject starCoachData = homeRequestBean.getStarCoachData();
                // Emptiness is judged on the serialized text, so only exactly {"data":[]} skips
                // parsing. An empty array in any other shape is caught by the size check before
                // get(0) below.
                if (starCoachData.toString().equals("{\"data\":[]}")) {
                    Log.i("DEV  I", "onNext: ");
                } else {
                    try {
                        JSONArray starCoach = starCoachData.getJSONArray("data");
                        Gson gson = new Gson();
                        List<StarCoachBean> starCoachBeans = gson.fromJson(starCoach.toString(), new TypeToken<List<StarCoachBean>>() {
                        }.getType());
                        // When the parsed list is null or empty, starCoachBeen keeps the blank
                        // StarCoachBean made above, so the view still gets a bean rather than
                        // nothing.
                        if (starCoachBeans != null && !starCoachBeans.isEmpty()) {
                            starCoachBeen = starCoachBeans.get(0);
                        }

                    } catch (JSONException e) {
                        // A missing or non-array "data" lands here. The error is only printed and
                        // the blank bean is kept, so no dialog appears for it.
                        e.printStackTrace();
                    }
                }
//处理教练列表
                JSONObject coach = homeRequestBean.getCoachListData();
                // The coach list is not parsed here; the raw JSONObject goes to the view as is.
                Log.i("DEV", "F  " + coach.toString());
                Log.i("DEV", "S  " + starCoachData.toString());
//处理报名状态


                try {
                    Gson gson = new Gson();
                    RegisterOrderBean orderBean = new RegisterOrderBean();

                    // A missing "status" throws here. The catch below then shows the error
                    // dialog.
                    int status = homeRequestBean.statusObject.getInt("status");
                    // Only status 1 reads a "data" object into the order bean. For any other
                    // value, the view receives the default RegisterOrderBean together with that
                    // status.
                    if (status == 1) {
                        JSONObject data = homeRequestBean.statusObject.getJSONObject("data");
                        orderBean = gson.fromJson(data.toString(), RegisterOrderBean.class);
                    }

                    // setData sits inside the try, so any parse failure above leaves the view
                    // without data and shows the error dialog instead.
                    view.setData(images, starCoachBeen, coach,status, orderBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures in the status block reach the same -1 dialog as network
                    // errors in onError.
                    view.showDialog(-1);
                }

            }
        });
    }

    @Override
    public void setDataByPage(int pageindex, int provinceId, int cityId, int districtId) {
        // Fetches only the requested page; a pageindex of 1 repeats the page getDatas already
        // loads.
        Observable<JSONObject> observableCoach = retrofitManager.getRetrofit().create(ApiService.class)
                .getCoachList(provinceId, cityId, districtId, pageindex)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observableCoach.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                view.complete();
            }

            @Override
            public void onError(Throwable e) {
                view.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Starts as an empty list, so a missing or malformed "data" still reaches the view
                // as zero coaches rather than null.
                List<CoachBean> coachBeens = new ArrayList<>();
                Log.i("DEV", jsonObject.toString());
                try {
                    JSONArray coData = jsonObject.getJSONArray("data");
                    Gson gson = new Gson();
                    coachBeens = gson.fromJson(coData.toString(), new TypeToken<List<CoachBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Uses the single-argument setData overload, not the five-argument one from
                // getDatas. It runs even after a parse failure.
                view.setData(coachBeens);
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public String getBaseToken() {
        // Falls back to an empty string when no token is stored; here only the status request in
        // getDatas sends it.
        return sharedPreferences.getString("access_token", "");
    }
}
