/*
 * Changes the pay password and reports back to ISetPayView. It sends the old, new and confirmation
 * values together with the saved access token. setPayPSD shows progress state 0 and runs the
 * ApiService call on a new thread. It then delivers the server's status, or -1 on failure, on the
 * Android main thread. The token is read through getBaseToken from the injected "private"
 * SharedPreferences.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.ISetPayPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPayView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ISetPayPresenterImp extends BasePresenter implements ISetPayPresenter {
    private ISetPayView iSetPayView;
    private Context context;
    private RetrofitManager retrofitManager;
    private SharedPreferences sharedPreferences;

    @Inject
    public ISetPayPresenterImp(ISetPayView iSetPayView, Context context, RetrofitManager retrofitManager, @Named("private") SharedPreferences sharedPreferences) {
        this.iSetPayView=iSetPayView;
        this.context=context;
        this.retrofitManager=retrofitManager;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void setPayPSD(String oldpaypass, String newpaypass, String confirmpaypass) {
        iSetPayView.showProgress(0);
        // getBaseToken is read when the request is made, so a token saved after construction is
        // still used.
        Observable<JSONObject> observable=retrofitManager.getRetrofit().create(ApiService.class).setPayPWD(getBaseToken(),oldpaypass,newpaypass,confirmpaypass)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        // Either complete() or showProgress(-1) ends the request, never both.
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iSetPayView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iSetPayView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                int status;
                try {
                    // If status cannot be read, the stack trace is printed and setPSDResult is
                    // skipped, so the view gets only complete().
                    status = jsonObject.getInt("status");
                    iSetPayView.setPSDResult(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // Returns the empty default when no access_token has been stored.
        return sharedPreferences.getString("access_token", "");
    }
}
