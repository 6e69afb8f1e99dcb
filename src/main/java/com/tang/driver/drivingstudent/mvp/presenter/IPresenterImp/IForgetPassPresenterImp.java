/*
 * Drives the phone-verification steps of password recovery for an IForgetPassView. getConfirm asks
 * the server to send a code to a phone number for a given type, and confirm submits the phone and
 * the code the user entered. Each call builds an ApiService request through the injected
 * RetrofitManager, runs it on a new thread and returns the response's "status" integer to the view
 * on the Android main thread. Neither request sends an access token.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.util.Log;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IForgetPassPresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IForgetPassView;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IForgetPassPresenterImp implements IForgetPassPresenter {
    private IForgetPassView iForgetPassView;
    private RetrofitManager retrofitManager;

    @Inject
    public IForgetPassPresenterImp(IForgetPassView iForgetPassView, RetrofitManager retrofitManager) {
        this.iForgetPassView = iForgetPassView;
        this.retrofitManager = retrofitManager;
    }

    @Override
    public void confirm(String phone, String code) {
        Log.i("QIANG", "-----" + phone);
        iForgetPassView.showProgress(0);
        Observable<JSONObject> observable = retrofitManager
                .getRetrofit()
                .create(ApiService.class)
                .confirm(phone.trim(), code.trim())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iForgetPassView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iForgetPassView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Log.i("QIANG", jsonObject.toString() + "tang");
                int status;
                try {
                    status = jsonObject.getInt("status");
                    // Code checks report through getConfirm(status), while code requests report
                    // through gotConfirm(status).
                    iForgetPassView.getConfirm(status);
                } catch (JSONException e) {
                    // When "status" is missing or not numeric, the view gets no status, only
                    // complete().
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getConfirm(String phone, int type) {
        Log.i("QIANG", "++++++" + phone);
        // complete() runs before showProgress(0), so the view resets any earlier request's state
        // before this one's progress is shown.
        iForgetPassView.complete();
        iForgetPassView.showProgress(0);
        Observable<JSONObject> observable = retrofitManager
                .getRetrofit()
                .create(ApiService.class)
                .getConfirmCode(phone.trim(), type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iForgetPassView.complete();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike confirm, whose error path calls only showProgress(-1), this path calls
                // complete() first and then showProgress(-1).
                iForgetPassView.complete();
                iForgetPassView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Log.i("QIANG", jsonObject.toString() + "----------------------------");
                int status;
                try {
                    status = jsonObject.getInt("status");
                    iForgetPassView.gotConfirm(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
