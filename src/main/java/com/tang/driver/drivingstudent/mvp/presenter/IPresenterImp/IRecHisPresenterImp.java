/*
 * Loads pages of the user's recharge history from the server and hands them to the history view.
 * getData and loadMore send the same request for a given page index, on a new thread with results
 * on the main thread. getData passes the parsed DepositBean list together with the "pagecount"
 * field to setData. loadMore passes only the list to the view's loadMore. Both report failures as
 * showProgress(-1) and stream end as complete(), and both send the "access_token" from private
 * preferences.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.DepositBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IRechargeHisPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeHisView;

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
import rx.schedulers.Schedulers;

public class IRecHisPresenterImp extends BasePresenter implements IRechargeHisPresenter {
    private RetrofitManager retrofitManager;
    private IRechargeHisView iRechargeHisView;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IRecHisPresenterImp(RetrofitManager retrofitManager, IRechargeHisView iRechargeHisView, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.retrofitManager = retrofitManager;
        this.iRechargeHisView = iRechargeHisView;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    @Override
    public void getData(int pageindex) {
        // pageindex is passed to the server unchanged, so which value means the first page is
        // decided by the API, not here.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getRechargeHis(getBaseToken(), pageindex).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iRechargeHisView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iRechargeHisView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray datas = jsonObject.getJSONArray("data");

                    // Read before the list is parsed. If "pagecount" is missing, the exception
                    // skips setData even when "data" is valid.
                    int pagecount = jsonObject.getInt("pagecount");

                    List<DepositBean> depositBeanList = new ArrayList<>();

                    Gson gson = new Gson();
                    // Gson replaces the empty list created above. An empty JSON array yields an
                    // empty list, which is still passed on.
                    depositBeanList = gson.fromJson(datas.toString(), new TypeToken<List<DepositBean>>() {
                    }.getType());

                    // Called on the main thread with the whole page plus the page count, so the
                    // view can tell when to stop paging.
                    iRechargeHisView.setData(depositBeanList, pagecount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void loadMore(int pageindex) {
        // Same endpoint and parameters as getData. Only the handling of the response differs
        // below.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getRechargeHis(getBaseToken(), pageindex).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iRechargeHisView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iRechargeHisView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Unlike getData, "pagecount" is not read here, so a response without it still
                    // reaches the view.
                    JSONArray datas = jsonObject.getJSONArray("data");

                    List<DepositBean> depositBeanList = new ArrayList<>();

                    Gson gson = new Gson();
                    depositBeanList = gson.fromJson(datas.toString(), new TypeToken<List<DepositBean>>() {
                    }.getType());

                    // Only the new page's items are passed. Combining them with the earlier pages
                    // is left to the view.
                    iRechargeHisView.loadMore(depositBeanList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public String getBaseToken() {
        // Returns an empty string when no token is stored, and both requests are still sent with
        // it.
        return sharedPreferences.getString("access_token", "");
    }
}
