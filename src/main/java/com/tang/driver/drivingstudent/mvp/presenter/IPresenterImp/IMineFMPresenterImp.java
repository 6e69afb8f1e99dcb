/*
 * Presenter for the "mine" fragment. getPersonInfo fetches the user's profile with the stored
 * token and hands the raw JSON to the fragment. exitAndClear logs the user out: it removes the
 * token, deletes the cached user, partner and question-bank files, clears the stored exam counters
 * and register_id, and then tells the fragment. The network call runs on a new thread with
 * callbacks on the main thread. The private SharedPreferences holding access_token is the same
 * store the other presenters read their token from.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IMineFMPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IMineFragment;
import com.tang.driver.drivingstudent.utils.FileUtils;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IMineFMPresenterImp extends BasePresenter implements IMineFMPresenter {
    private RetrofitManager retrofitManager;
    private IMineFragment iMineFragment;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IMineFMPresenterImp(RetrofitManager retrofitManager, IMineFragment iMineFragment, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.retrofitManager = retrofitManager;
        this.iMineFragment = iMineFragment;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    @Override
    public void getPersonInfo() {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
        .getPersonInfo(getBaseToken())
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread());
        // In RxJava onCompleted and onError are mutually exclusive, so the fragment gets either
        // complete or showProgress(-1), not both.
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iMineFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                iMineFragment.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // The response is passed on unparsed, and reading its fields is left to the
                // fragment.
                iMineFragment.setData(jsonObject);
            }
        });
    }

    @Override
    public void exitAndClear() {
        // commit writes synchronously. Because each key is removed in its own edit, every removal
        // here is a separate write before the method returns.
        sharedPreferences.edit().remove("access_token").commit();
        FileUtils.deleteAppFile(context,"user_info.json");
        // This one file is removed with deleteCacheFile, while the others use deleteAppFile.
        FileUtils.deleteCacheFile(context,"partner_info.json");

        // Subject 1 and subject 4 each have seven files: the bank itself plus the order, rand,
        // boolean, single, err and collection variants.
        FileUtils.deleteAppFile(context,"subject1.json");
        FileUtils.deleteAppFile(context,"order_subject1.json");
        FileUtils.deleteAppFile(context,"rand_subject1.json");
        FileUtils.deleteAppFile(context,"boolean_subject1.json");
        FileUtils.deleteAppFile(context,"single_subject1.json");
        FileUtils.deleteAppFile(context,"err_subject1.json");
        FileUtils.deleteAppFile(context,"collection_subject1.json");
        FileUtils.deleteAppFile(context,"subject4.json");
        FileUtils.deleteAppFile(context,"order_subject4.json");
        FileUtils.deleteAppFile(context,"rand_subject4.json");
        FileUtils.deleteAppFile(context,"boolean_subject4.json");
        FileUtils.deleteAppFile(context,"single_subject4.json");
        FileUtils.deleteAppFile(context,"err_subject4.json");
        FileUtils.deleteAppFile(context,"collection_subject4.json");
        // The per-user file is named after the mobile number. If getUserBean returned null or the
        // call failed, the exception is swallowed so logout still continues.
        try {
            FileUtils.deleteAppFile(context, DriverApplication.getUserBean().getMobile()+".json");
        }catch (Exception e){}

        // Removes the stored exam1 progress counters and totals so they do not carry over to the
        // next login.
        sharedPreferences.edit().remove("exam1_order_num").commit();
        sharedPreferences.edit().remove("exam1_total").commit();
        sharedPreferences.edit().remove("exam1_rand_num").commit();
        sharedPreferences.edit().remove("exam1_judge_num").commit();
        sharedPreferences.edit().remove("exam1_judge_total").commit();
        sharedPreferences.edit().remove("exam1_single_num").commit();
        sharedPreferences.edit().remove("exam1_single_total").commit();
        sharedPreferences.edit().remove("exam1_ana_num").commit();

        // exitSuccess runs only after every removal above has completed.
        sharedPreferences.edit().remove("register_id").commit();
        iMineFragment.exitSuccess();
    }
    @Override
    public String getBaseToken() {
        // Returns an empty string once exitAndClear has removed access_token.
        return  sharedPreferences.getString("access_token", "");
    }
}
