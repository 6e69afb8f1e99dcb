/*
 * Gets the enrollment fee for the stage-one view as a float. When the configuration list is
 * already held in DriverApplication.keyBeans, the value is looked up there. Otherwise the system
 * configuration is requested and its "data" array is scanned for the same "enroll_fee" code. The
 * fetched list is not stored, so each call made while keyBeans is null sends a new request.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IStageOnePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageOneView;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IStageOnePresenterImp implements IStageOnePresenter {
    private IStageOneView iStageOneView;
    private RetrofitManager retrofitManager;

    @Inject
    public IStageOnePresenterImp(IStageOneView stageOneView, RetrofitManager retrofitManager) {
        this.iStageOneView = stageOneView;
        this.retrofitManager = retrofitManager;
    }

    @Override
    public void initData() {
        // When keyBeans is loaded, it is searched and no request is made. If it has no
        // "enroll_fee" entry, the fee passed is 0.
        if (DriverApplication.keyBeans != null) {
            for (int i = 0; i < DriverApplication.keyBeans.size(); i++) {
                if (DriverApplication.keyBeans.get(i).getCode().equals("enroll_fee")) {
                    // The cached value is a string parsed by Float.valueOf. A value such as
                    // "120.5" gives 120.5f, and a non-numeric value throws NumberFormatException,
                    // which is not caught here.
                    iStageOneView.initData(Float.valueOf(DriverApplication.keyBeans.get(i).getValue()));
                    return;
                }
            }
            iStageOneView.initData(0);
        } else {
            // onError is empty, so when the request fails the view never receives initData.
            Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getSystemConfig().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            Subscriber<JSONObject> subscriber = new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    // price stays 0 when no entry matches or parsing fails. For example, a reply
                    // without "data" throws JSONException and the catch passes 0.
                    float price = 0;
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.getJSONObject(i).getString("code").equals("enroll_fee")) {
                                // The value is read as a decimal, so fractions are kept as in
                                // the cached path.
                                price = (float) jsonArray.getJSONObject(i).getDouble("value");
                                break;
                            }
                        }
                        iStageOneView.initData(price);
                    } catch (JSONException e) {
                        iStageOneView.initData(price);
                    }
                }
            };
            observable.subscribe(subscriber);
        }
    }
}
