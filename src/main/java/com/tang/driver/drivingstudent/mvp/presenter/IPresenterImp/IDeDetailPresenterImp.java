/*
 * Loads a paged list of deposit-detail records for the deposit-detail view and appends further
 * pages. getData and loadMore each build a myDepositDetail request with the stored access token.
 * They run it on a new thread and handle the reply on the Android main thread, where Gson turns
 * the data array into CommissionBean objects. getData also reads the page count and total and
 * hands all three to setData, while loadMore passes only the list to the view's loadMore. A failed
 * request ends in showProgress(-1) and a finished one in complete().
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.CommissionBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IDepositDetailPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositDetailView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IDeDetailPresenterImp extends BasePresenter implements IDepositDetailPresenter {
    private IDepositDetailView iDepositDetailView;
    private RetrofitManager retrofitManager;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IDeDetailPresenterImp(IDepositDetailView iDepositDetailView, RetrofitManager retrofitManager, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.iDepositDetailView = iDepositDetailView;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    /**
     * Used for the first page: pageindex goes straight into the request, and the reply must carry
     * data, pagecount and total, or the parse throws.
     */
    @Override
    public void getData(int pageindex) {
        Observable<JSONObject> observable =
                retrofitManager.getRetrofit().create(ApiService.class).myDepositDetail(getBaseToken(),pageindex)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iDepositDetailView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iDepositDetailView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Any exception from the lookups or from Gson is only logged. Because it is caught
                // here, the stream still completes and complete() runs, but setData is not called.
                try {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    int pageCount  = jsonObject.getInt("pagecount");
                   // total arrives as a JSON number and is narrowed to float, so a value such as
                   // 1234.56 reaches the view as the nearest float rather than the exact double.
                   float total = (float) jsonObject.getDouble("total");
                    List<CommissionBean> datas = new ArrayList<>();
                    Gson gson = new Gson();
                    datas = gson.fromJson(dataArray.toString(), new TypeToken<List<CommissionBean>>(){}.getType());
                    iDepositDetailView.setData(datas,pageCount,total);
                }
                catch (Exception e){
                    Log.i("QIANG",e.toString()+"++"+e.getMessage());
                }

            }
        });
    }

    /**
     * Fetches a later page the same way but reads only the data array. pagecount and total in the
     * reply are ignored, and the view's loadMore receives just the new records.
     */
    @Override
    public void loadMore(int pageindex) {
        Observable<JSONObject> observable =
                retrofitManager.getRetrofit().create(ApiService.class).myDepositDetail(getBaseToken(),pageindex)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iDepositDetailView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iDepositDetailView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    List<CommissionBean> datas = new ArrayList<>();
                    Gson gson = new Gson();
                    datas = gson.fromJson(dataArray.toString(), new TypeToken<List<CommissionBean>>(){}.getType());
                    iDepositDetailView.loadMore(datas);
                }
                catch (Exception e){
                    Log.i("QIANG",e.toString()+"++"+e.getMessage());
                }

            }
        });
    }

    /**
     * Reads access_token from the private preferences on every call and falls back to an empty
     * string when none is stored. Both requests call it, so a token saved later is used by the
     * next request.
     */
    @Override
    public String getBaseToken() {
        return sharedPreferences.getString("access_token", "");
    }
}
