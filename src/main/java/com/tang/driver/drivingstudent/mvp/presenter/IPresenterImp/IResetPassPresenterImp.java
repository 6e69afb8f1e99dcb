/*
 * Drives the pay-password reset screen. resetPayPSD shows progress, reads the saved access token,
 * and sends it with the current password and the new and confirm values through the Retrofit
 * ApiService. The call runs on a new thread. Results go back to IResetPayView on the Android main
 * thread. The view must stay usable until the response arrives, because each callback may call it.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IResetPassPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IResetPayView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IResetPassPresenterImp extends BasePresenter implements IResetPassPresenter {
    private RetrofitManager retrofitManager;
    private Context context;
    private IResetPayView iResetPayView;
    /**
     * Injected under the name "private"; its access_token entry is the only value this presenter
     * reads from it.
     */
    private SharedPreferences sharedPreferences;
    @Inject
    public IResetPassPresenterImp(RetrofitManager retrofitManager, Context context, IResetPayView iResetPayView, @Named("private") SharedPreferences sharedPreferences) {
        this.retrofitManager=retrofitManager;
        this.context=context;
        this.iResetPayView=iResetPayView;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getBaseToken() {
        // Falls back to the empty default when no token is stored, so the request is still sent
        // rather than failing here.
        return sharedPreferences.getString("access_token", "");
    }

    @Override
    public void resetPayPSD(String password, String newpaypass, String confirmpaypass) {
        // 0 marks the start of the request; if it fails, onError later sends -1 to the same method
        // so the view can switch from loading to failure.
        iResetPayView.showProgress(0);
        Observable<JSONObject> observable=retrofitManager.getRetrofit().create(ApiService.class).resetPayPWD(getBaseToken(),password,newpaypass,confirmpaypass)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        // An RxJava stream ends with either onCompleted or onError, never both, so complete() and
        // showProgress(-1) are exclusive outcomes of one request.
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iResetPayView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iResetPayView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Log.i("QIANG",jsonObject.toString());
                int status;
                try {
                    // getInt throws if status is missing or not numeric; then only the stack trace
                    // is printed and resetPSDResult is skipped, though onCompleted still follows.
                    status = jsonObject.getInt("status");
                    iResetPayView.resetPSDResult(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
