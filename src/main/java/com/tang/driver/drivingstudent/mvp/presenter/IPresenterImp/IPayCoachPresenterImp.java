/*
 * Sends a payment for a coach to the server and reports the outcome to the pay view. pay() builds
 * the ApiService from the shared RetrofitManager and runs the request on a new thread. Results are
 * delivered on the Android main thread, where the JSON "status" goes to parResult, a failure sets
 * progress to -1 and the end of the stream calls complete(). The access token is read from the
 * "access_token" entry of the injected private SharedPreferences.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IPayCoachPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IPayCoachView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IPayCoachPresenterImp extends BasePresenter implements IPayCoachPresenter {

    private IPayCoachView iPayCoachView;
    private RetrofitManager retrofitManager;
    private Context context;
    private SharedPreferences sharedPreferences;

    @Inject
    public IPayCoachPresenterImp(IPayCoachView iPayCoachView, RetrofitManager retrofitManager, Context context, @Named("private")SharedPreferences sharedPreferences) {
        this.iPayCoachView = iPayCoachView;
        this.retrofitManager = retrofitManager;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void pay(String order_id, int trainer_id, int subject, String pay_pass, float cost) {
        // Progress 0 marks the start of the request, and onError later reports -1 through the same
        // method, so the view tells start and failure apart by this value.
        iPayCoachView.showProgress(0);
        Log.i("QIANG",order_id+"++++");
        // subscribeOn moves the network call off the caller's thread. observeOn returns every
        // callback to the main thread so the view can touch its widgets.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).parForCoach(order_id,getBaseToken(),trainer_id,subject,pay_pass,cost)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iPayCoachView.complete();
            }

            @Override
            public void onError(Throwable e) {
                // RxJava calls onError and onCompleted as alternatives, so after a failure
                // complete() is not called and -1 is the only end signal the view gets.
                iPayCoachView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Log.i("QIANG",jsonObject.toString());
                try {
                    // If "status" is missing or is not a number, getInt throws. The exception is
                    // only printed, parResult is skipped, and onCompleted still follows.
                    int status = jsonObject.getInt("status");
                    iPayCoachView.parResult(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // Falls back to an empty string when no token is stored, and pay() sends the request with
        // that value anyway.
        return sharedPreferences.getString("access_token","");
    }
}
