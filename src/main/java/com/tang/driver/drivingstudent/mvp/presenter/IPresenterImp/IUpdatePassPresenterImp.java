/*
 * Sends a password-change request and passes its progress and the server's reply to the view.
 * Dagger fills the constructor with the view, the Retrofit manager, a context and the
 * SharedPreferences qualified "private". update shows progress with flag 0, builds the ApiService
 * call with the stored token, runs it on a new thread and delivers results on the Android main
 * thread. A finished stream calls the view's complete, an error calls showProgress(-1), and each
 * response's integer "status" goes to the view's update.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IUpdatePassPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IUpdatePassView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IUpdatePassPresenterImp extends BasePresenter implements IUpdatePassPresenter {
    private IUpdatePassView iUpdatePassView;
    private RetrofitManager retrofitManager;
    private Context context;
    private SharedPreferences sharedPreferences;
    @Inject
    public IUpdatePassPresenterImp(IUpdatePassView iUpdatePassView, RetrofitManager retrofitManager, Context context, @Named("private") SharedPreferences sharedPreferences) {
        this.iUpdatePassView = iUpdatePassView;
        this.retrofitManager = retrofitManager;
        this.context =context;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getBaseToken() {
        return sharedPreferences.getString("access_token", "");
    }

    @Override
    public void update(String old, String strNew, String strConfim) {
        iUpdatePassView.showProgress(0);
        // updatePass takes token, new, confirmation, old, which is not the (old, new, confirm)
        // order of update's own parameters.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .updatePass(getBaseToken(), strNew, strConfim, old)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iUpdatePassView.complete();
            }

            @Override
            public void onError(Throwable e) {
                // In RxJava onError replaces onCompleted, so on failure the view gets
                // showProgress(-1) and complete is not called.
                iUpdatePassView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // A reply without an integer "status" throws here; the trace is printed and
                    // the view's update is skipped.
                    int status = jsonObject.getInt("status");
                    iUpdatePassView.update(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
