/*
 * Fetches myRecomms results and passes the raw JSON to an IMyRecomView. initData shows progress,
 * then requests page 1 of type 1 and page 1 of type 2 in parallel. It zips the two replies into
 * one RecomBean so the view receives both in a single call. getData fetches one page of one type
 * and hands its "myinfo" object and "data" array to the view. Every request uses the stored access
 * token, runs on a new thread and reports on the main thread. Each ends in complete() or
 * showProgress(-1).
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RecomBean;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IMyRecomPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyRecomView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class IMyRecomPresenterImp extends BasePresenter implements IMyRecomPresenter {

    private RetrofitManager retrofitManager;
    private IMyRecomView iMyRecomView;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IMyRecomPresenterImp(RetrofitManager retrofitManager,IMyRecomView iMyRecomView,
                                @Named("private") SharedPreferences sharedPreferences,Context context){
        this.retrofitManager=retrofitManager;
        this.iMyRecomView=iMyRecomView;
        this.sharedPreferences=sharedPreferences;
        this.context=context;
    }

    @Override
    public void initData() {
        // Progress is raised before either request is built. The zipped subscriber below later
        // calls complete() on success or showProgress(-1) on failure.
        iMyRecomView.showProgress(0);

        // Both requests are built first, and each subscribes on its own new thread. The two calls
        // therefore run at the same time once zip subscribes to them.
        Observable<JSONObject> observable1 = retrofitManager.getRetrofit().create(ApiService.class)
                .myRecomms(getBaseToken(),1,1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<JSONObject> observable2 = retrofitManager.getRetrofit().create(ApiService.class)
                .myRecomms(getBaseToken(),1,2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // zip waits until each source has emitted, then pairs the first reply of each. If either
        // request fails, the combined stream errors and the view only gets showProgress(-1).
        Observable<RecomBean> observable = Observable.zip(observable1, observable2, new Func2<JSONObject, JSONObject, RecomBean>() {
            @Override
            public RecomBean call(JSONObject jsonObject, JSONObject jsonObject2) {

                // RecomBean is built with the type-1 reply first and the type-2 reply second.
                // onNext passes getJsonObject1 and getJsonObject2 to the view in that order.
                return new RecomBean(jsonObject,jsonObject2);
            }
        });

        observable.subscribe(new Subscriber<RecomBean>() {
            @Override
            public void onCompleted() {
                iMyRecomView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iMyRecomView.showProgress(-1);
            }

            @Override
            public void onNext(RecomBean recomBean) {
                iMyRecomView.initData(recomBean.getJsonObject1(),recomBean.getJsonObject2());
            }
        });


    }

    @Override
    public void getData(int pageindex, int type) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .myRecomms(getBaseToken(),pageindex,type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iMyRecomView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iMyRecomView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Both "myinfo" and "data" are required. If either is missing, setData is
                    // skipped and the error is passed on to onError.
                    JSONObject myinfo = jsonObject.getJSONObject("myinfo");
                    JSONArray data = jsonObject.getJSONArray("data");
                    iMyRecomView.setData(myinfo,data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        });


    }

    @Override
    public String getBaseToken(){
        // Reads the saved access token, with an empty default when none is stored. Every myRecomms
        // call in this class sends it.
        return sharedPreferences.getString("access_token","");
    }
}
