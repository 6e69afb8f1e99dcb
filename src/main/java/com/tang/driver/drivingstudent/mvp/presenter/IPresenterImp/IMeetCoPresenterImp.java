/*
 * Presenter for the meet-coach screen, with two requests. intData loads a trainer's plan and
 * profile in parallel and hands both to the view. toPay places a booking and passes on the
 * returned order id and wallet balance. Both requests take the access token from the private
 * SharedPreferences through getBaseToken, run on new threads and deliver results on the Android
 * main thread. The view gets showProgress(0) when a request starts and showProgress(-1) on a
 * network or JSON failure. Success is reported through setData or meetCoachSuccess instead.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.bean.MeetPlanBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.MeetCoachBean;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IMeetCoachPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IMeetCoachView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 会面教练页面的Presenter
 */

public class IMeetCoPresenterImp extends BasePresenter implements IMeetCoachPresenter{
    private IMeetCoachView iMeetCoachView;
    private RetrofitManager retrofitManager;
    private Context context;
    private SharedPreferences sharedPreferences;

    /**
     * The parameter order here (view first, preferences last) differs from the other presenters.
     * The factory passes arguments in exactly this order.
     */
    @Inject
    public IMeetCoPresenterImp(IMeetCoachView iMeetCoachView, RetrofitManager retrofitManager, Context context, @Named("private") SharedPreferences sharedPreferences) {
        this.iMeetCoachView = iMeetCoachView;
        this.retrofitManager = retrofitManager;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }


    @Override
    public void intData(int trainer) {
        // The view is put into state 0 before either request is sent.
        iMeetCoachView.showProgress(0);
        Observable<JSONObject> observable1 = retrofitManager.getRetrofit().create(ApiService.class)//预约计划
                .getTrainerPlan(trainer,getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<JSONObject> observable2 = retrofitManager.getRetrofit().create(ApiService.class)//教练个人信息
                .getCoachInfo(trainer,getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        //zip只有当两个obseravle被观察者发送了事件时才会将两个事件自动合并，并组合到第三个被观察者中
        Observable<MeetCoachBean> observable = Observable.zip(observable1, observable2,
                new Func2<JSONObject, JSONObject, MeetCoachBean>() {
                    // Pairs the plan response with the profile response in that order. onNext
                    // reads them back as getJsonObject1 and getJsonObject2, so swapping the
                    // arguments would parse each response as the wrong type.
                    @Override
                    public MeetCoachBean call(JSONObject jsonObject, JSONObject jsonObject2) {
                        return  new MeetCoachBean(jsonObject,  jsonObject2);
                    }
                });

        observable.subscribe(new Subscriber<MeetCoachBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // With zip, a failure in either the plan request or the profile request ends the
                // combined stream here. One bad request therefore fails the whole load.
                Log.i("TANG",e.getMessage()+"==="+e.toString());
                iMeetCoachView.showProgress(-1);
            }
            @Override
            public void onNext(MeetCoachBean meetCoachBean) {
              // This placeholder is replaced by the parsed profile before setData. If a
              // JSONException occurs first, it is never passed to the view.
              CoachBean coachBean = new CoachBean();
                try {
                    Gson gson = new Gson();
                    List<MeetPlanBean> meetPlanBeans = new ArrayList<>();//计划
                    // A plan response without a data array throws JSONException, which skips
                    // setData and shows state -1. An empty array gives an empty plan list.
                    JSONArray data = meetCoachBean.getJsonObject1().getJSONArray("data");
                    for (int i = 0; i <data.length(); i++) {
                        MeetPlanBean meetPlanBean = new MeetPlanBean();
                        // Each plan element is turned back into a string and mapped by Gson onto
                        // MeetPlanBean, keeping the array order in the list.
                        meetPlanBean  = gson.fromJson(data.getJSONObject(i).toString(),MeetPlanBean.class);
                        meetPlanBeans.add(meetPlanBean);
                    }
                    // The whole profile response, not a nested field, is mapped onto CoachBean.
                    coachBean = gson.fromJson(meetCoachBean.getJsonObject2().toString(),CoachBean.class);
                    iMeetCoachView.setData(meetPlanBeans,coachBean);
                } catch (JSONException e) {
                    Log.i("TANG",e.getMessage()+"==="+e.toString());
                    iMeetCoachView.showProgress(-1);
                }
            }
        });
    }
    @Override
    public void toPay(int trainer_id, int subject, String appointment, float cost) {
        // The token goes first, then trainer id, subject, appointment and cost, matching the
        // meetCoach parameter order.
        iMeetCoachView.showProgress(0);
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .meetCoach(getBaseToken(),trainer_id,subject,appointment,cost)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<JSONObject>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // This is the failure state for the view. A JSON error inside onNext is
                // printed and sets the same state there.
                iMeetCoachView.showProgress(-1);
            }
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Both order_id and wallet must be present, or the catch reports failure.
                    // getDouble is narrowed to float, so a wallet of 12.345678901 reaches the view
                    // as about 12.345679.
                    String orderid = jsonObject.getString("order_id");
                    float wallet = (float)jsonObject.getDouble("wallet");
                    Log.i("CHART","wallet;"+wallet+"orderid:"+orderid);
                    iMeetCoachView.meetCoachSuccess(orderid,wallet);
                } catch (JSONException e) {
                    e.printStackTrace();
                    iMeetCoachView.showProgress(-1);
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // An empty string is returned when no token has been saved or it has been removed.
        return  sharedPreferences.getString("access_token", "");
    }

}
