/*
 * Loads one type of myRecomms data for an IPartStageView, either as the first page on refresh or
 * as a further page on loadMore. Both paths use the stored access token, request on a new thread
 * and deliver on the main thread. Each maps the whole response to a RecommBean with Gson. refresh
 * hands the bean to the view's refresh and loadMore hands it to the view's loadMore. Errors
 * reaching onError call err(), and a normal end calls complete().
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.bean.RecommBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IPartStagePresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartStageView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IPartStagePresenterImp extends BasePresenter implements IPartStagePresenter {
    private Context context;
    private RetrofitManager retrofitManager;
    private IPartStageView iPartStageView;
    private SharedPreferences sharedPreferences;

    @Inject
    public IPartStagePresenterImp(Context context,RetrofitManager retrofitManager,IPartStageView iPartStageView,@Named("private") SharedPreferences sharedPreferences){
        this.context=context;
        this.retrofitManager=retrofitManager;
        this.iPartStageView=iPartStageView;
        this.sharedPreferences=sharedPreferences;
    }

    @Override
    public String getBaseToken(){
        // Reads the saved access token, with an empty default when none is stored. Both request
        // methods send it as their first argument.
        return sharedPreferences.getString("access_token","");
    }

    @Override
    public void refresh(int pageindex, int type) {
        // refreshing always starts again from the first page
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .myRecomms(getBaseToken(),1,type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iPartStageView.complete();
            }

            @Override
            public void onError(Throwable e) {
                // JSON key errors are caught inside onNext and are not passed on, so they never
                // reach this callback.
                iPartStageView.err();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // These two reads require "myinfo" and "data" to exist. If either is missing,
                    // the JSONException is caught and printed, the view's refresh is skipped, and
                    // onCompleted still calls complete().
                    JSONObject myinfo = jsonObject.getJSONObject("myinfo");
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Gson maps the full response into RecommBean, not just the two fields read
                    // above.
                    iPartStageView.refresh(new Gson().fromJson(jsonObject.toString(), RecommBean.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadMore(int pageindex, int type) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .myRecomms(getBaseToken(),pageindex,type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iPartStageView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iPartStageView.err();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Uses the same key check as refresh. A missing key means no loadMore call on
                    // the view, but complete() still follows because the exception is not
                    // rethrown.
                    JSONObject myinfo = jsonObject.getJSONObject("myinfo");
                    JSONArray data = jsonObject.getJSONArray("data");
                    iPartStageView.loadMore(new Gson().fromJson(jsonObject.toString(), RecommBean.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
