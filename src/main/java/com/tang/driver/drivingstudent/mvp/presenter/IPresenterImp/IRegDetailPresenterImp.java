/*
 * Drives the enrollment detail screen. It loads the enrollment fee, submits the registration form
 * and fetches package data, and reports each outcome to the detail view. Every network method
 * follows one pattern: show the loading alert with showAlert(0), build the ApiService call from
 * the shared Retrofit manager, run it on a new thread and observe it on the main thread. A
 * successful reply reaches onNext and then onCompleted, which calls complete(). An exception
 * thrown in onNext is routed by the subscriber to onError, which shows showAlert(-1). register()
 * also stores the returned enrollment id in private preferences under register_id.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.bean.PackageBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IRegDetailPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegDetailView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IRegDetailPresenterImp extends BasePresenter implements IRegDetailPresenter {

    private RetrofitManager retrofitManager;
    private IRegDetailView iRegDetailView;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IRegDetailPresenterImp(RetrofitManager retrofitManager,IRegDetailView iRegDetailView,
                                  @Named("private")SharedPreferences sharedPreferences,Context context){
        this.retrofitManager = retrofitManager;
        this.iRegDetailView = iRegDetailView;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }
    @Override
    public void initData() {
        // Cached system config is used when present; otherwise it is fetched from the server
        if (DriverApplication.keyBeans != null){
            // Scans the cached key beans for the first enroll_fee code. Its string value is parsed
            // with Float.valueOf, so a non-numeric value throws NumberFormatException here on the
            // caller's thread.
            for (int i = 0;i < DriverApplication.keyBeans.size();i++){
                if (DriverApplication.keyBeans.get(i).getCode().equals("enroll_fee")){
                    // complete() is called before initData so that the view's loading state ends,
                    // even though no request was made.
                    iRegDetailView.complete();
                    iRegDetailView.initData(Float.valueOf(DriverApplication.keyBeans.get(i).getValue()));
                    return;
                }
            }
            // When the cache exists but holds no enroll_fee entry, the method returns without a
            // request and without any view callback.
            return;
        }

        // The cache is null at this point, so the fee comes from the system-config endpoint.
        // showAlert(0) marks the start of loading.
        iRegDetailView.showAlert(0);
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getSystemConfig().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iRegDetailView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iRegDetailView.showAlert(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Expects the reply's data field to be an array of objects with code and value
                    // keys. A missing data key throws JSONException.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The fee stays 0 when no enroll_fee entry exists. The server value is read as
                    // a decimal, so "1500.5" stays 1500.5, as in the cached path above.
                    float cost = 0;
                    for (int i = 0;i < jsonArray.length();i ++){
                        if (jsonArray.getJSONObject(i).getString("code").equals("enroll_fee")){
                            cost = (float) jsonArray.getJSONObject(i).getDouble("value");
                            break;
                        }
                    }

                    // A malformed reply is caught below and reported as an error, and initData is
                    // then never called.
                    iRegDetailView.initData(cost);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * 点击报名
     */
    @Override
    public void register(float cost,String real_name,String ID_number,String telephone,int province_id,int city_id,int district_id,String address, int type) {
        Log.i("ERR",province_id + "---" + city_id + "--" + district_id);
        // The token is read from preferences at call time, so a token saved after this presenter
        // was built is still used.
        iRegDetailView.showAlert(0);
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .registerDetail(getBaseToken(),cost, real_name,ID_number,telephone,
                        province_id,city_id,district_id,address,type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iRegDetailView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iRegDetailView.showAlert(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    // The status is read first. commit() writes synchronously, so register_id is
                    // stored before the view gets its callback. A reply without enroll_id throws
                    // before both, and the view is shown an error instead.
                    sharedPreferences.edit().putInt("register_id",jsonObject.getInt("enroll_id")).commit();
                    // enroll_id is read again from the same JSON object, so the view gets the same
                    // id that was just stored.
                    iRegDetailView.register(status,jsonObject.getInt("enroll_id"));
                } catch (JSONException e) {
                    Log.i("QIANG",e.getMessage() + e.toString());
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public void getPackage() {
        // Fetches package data with no arguments and no token. Gson maps the whole reply JSON onto
        // PackageBean.
        iRegDetailView.showAlert(0);
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getPackage().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iRegDetailView.complete();
            }

            @Override
            public void onError(Throwable e) {
                // The error path ends the loading state before showing the error alert, so the
                // view gets complete() and then showAlert(-1).
                iRegDetailView.complete();
                iRegDetailView.showAlert(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try{
                    Gson gson = new Gson();
                    PackageBean packageBean = new PackageBean();
                    // The placeholder PackageBean is discarded. Fields absent from the JSON keep
                    // their Java default values in the parsed bean.
                    packageBean = gson.fromJson(jsonObject.toString(),PackageBean.class);

                    // Any parse failure is reported as an error, so the view gets no goRegister call.
                    iRegDetailView.goRegister(packageBean);
                }catch (Exception e){
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // Reads the token stored under access_token, or an empty string when it is absent.
        return sharedPreferences.getString("access_token","");
    }
}
