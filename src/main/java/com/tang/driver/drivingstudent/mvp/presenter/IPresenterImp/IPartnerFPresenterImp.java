/*
 * Drives an IPartnerView through two requests made with the stored access token: getPartnerInfo
 * and depositAction. getInfo maps the response to a UserPartnerBean with Gson, writes the raw JSON
 * to a cache file through FileUtils, then hands the bean to the view. depositAction shows
 * progress, sends the amount and reports the response's integer "status" to the view. Each request
 * runs on a new thread, and its callbacks run on the main thread.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.bean.UserPartnerBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IPartnerPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartnerView;
import com.tang.driver.drivingstudent.utils.FileUtils;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IPartnerFPresenterImp extends BasePresenter implements IPartnerPresenter {

    private RetrofitManager retrofitManager;
    private IPartnerView iPartnerView;
    private Context context;
    private SharedPreferences sharedPreferences;

    @Inject
    public IPartnerFPresenterImp(RetrofitManager retrofitManager, IPartnerView iPartnerView,Context context,
                                 @Named("private")SharedPreferences sharedPreferences){
        this.retrofitManager = retrofitManager;
        this.iPartnerView=iPartnerView;
        this.context=context;
        this.sharedPreferences=sharedPreferences;
    }
    @Override
    public void getInfo() {


        // Unlike depositAction, no showProgress(0) comes before this request.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getPartnerInfo(getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // This uses a plain Observer. Completion triggers no view callback; errors are logged and
        // reported to the view with showProgress(-1).
        observable.subscribe(new Observer<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null. String concatenation then writes the text null
                // rather than failing.
                Log.i("ERR",e.getMessage()+e.toString()+"----------");
                iPartnerView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Gson gson = new Gson();
                UserPartnerBean userPartnerBean = new UserPartnerBean();
                // Gson builds the bean from the whole response before anything is cached. A
                // response Gson cannot map goes to onError, and nothing is written to the cache
                // file.
                userPartnerBean = gson.fromJson(jsonObject.toString(),UserPartnerBean.class);
                // keep the raw response as a local cache
                FileUtils.saveToCacheFile(context,"partner_info.json",jsonObject.toString());
                // The view receives the bean only after the cache write has returned.
                iPartnerView.setData(userPartnerBean);
            }
        });
    }

    /**
     * For example, depositAction(50.0f) shows progress, sends 50.0 as given, then passes the
     * reply's status to depositResult.
     */
    @Override
    public void depositAction(float amount) {
        iPartnerView.showProgress(0);

        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .depositAction(getBaseToken(),amount)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iPartnerView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iPartnerView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // A reply without "status" is caught and printed. depositResult is then
                    // skipped, while onCompleted still calls complete().
                    int status = jsonObject.getInt("status");
                    iPartnerView.depositResult(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public String getBaseToken(){
        // Reads the saved access token, with an empty default when none is stored. Both requests
        // in this class send it.
        return sharedPreferences.getString("access_token","");
    }
}
