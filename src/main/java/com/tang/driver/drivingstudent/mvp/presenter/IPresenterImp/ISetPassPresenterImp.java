/*
 * Sends a new login password for a phone number to the server and reports the outcome to
 * ISetPassView. The request runs on a new thread and its callbacks run on the Android main thread.
 * Unlike the pay-password presenters, it takes no access token and does not extend BasePresenter,
 * so it needs only the view and RetrofitManager.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.ISetPassPresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPassView;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ISetPassPresenterImp implements ISetPassPresenter  {
    private ISetPassView iSetPassView;
    private RetrofitManager retrofitManager;

    @Inject
    public ISetPassPresenterImp(ISetPassView iSetPassView, RetrofitManager retrofitManager) {
        this.iSetPassView = iSetPassView;
        this.retrofitManager = retrofitManager;
    }

    @Override
    public void setPass(String phone, String newPassm, String confirmPass) {
        // 0 marks the request start; onError later sends -1 to the same method.
        iSetPassView.showProgress(0);
        // Phone, new password and confirmation are passed to findPass as given; no check here
        // makes sure the two passwords match.
        Observable<JSONObject> observable=retrofitManager.getRetrofit().create(ApiService.class).findPass(phone,newPassm,confirmPass)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iSetPassView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iSetPassView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                int status;
                try {
                    // A missing or non-numeric status prints a stack trace and skips getStatus;
                    // complete() still follows.
                    status = jsonObject.getInt("status");
                    iSetPassView.getStatus(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
