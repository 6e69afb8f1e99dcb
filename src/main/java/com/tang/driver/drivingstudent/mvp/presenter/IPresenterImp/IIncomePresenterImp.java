/*
 * Loads a paged list of deposit records for the income screen. getData fetches a page and passes
 * its records together with the page count from "pagecount"; loadMore fetches a page and passes
 * only its records. Both send the stored access token and parse the reply on the main thread. Both
 * report network errors and JSON failures to the view as showProgress(-1).
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.DepositBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IIncomePresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IIncomeView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收入Pre
 */

public class IIncomePresenterImp extends BasePresenter
        implements IIncomePresenter {

    private RetrofitManager retrofitManager;
    /**
     * Its callbacks run on the main thread because both requests observe on
     * AndroidSchedulers.mainThread().
     */
    private IIncomeView incomeView;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IIncomePresenterImp(RetrofitManager retrofitManager, IIncomeView incomeView,
                               @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.retrofitManager = retrofitManager;
        this.incomeView = incomeView;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    @Override
    public void getData(int page) {
        // Each call runs the request on a new thread; the page number is sent to the server
        // unchanged.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getDepositDetail(getBaseToken(), page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                // Runs only after a successful response. On a network error onError runs instead,
                // and complete is not called.
                incomeView.complete();
            }

            @Override
            public void onError(Throwable e) {
                incomeView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray datas = jsonObject.getJSONArray("data");
                    // A response without "pagecount" throws here before setData, so the view gets
                    // the -1 error code rather than a list without a page total.
                    int pageSize = jsonObject.getInt("pagecount");
                    Gson gson = new Gson();
                    // Gson maps the "data" array to DepositBean items in server order; an empty
                    // array gives an empty list.
                    List<DepositBean> fees = gson.fromJson(datas.toString(), new TypeToken<List<DepositBean>>() {
                    }.getType());
                    incomeView.setData(fees, pageSize);
                } catch (JSONException e) {
                    e.printStackTrace();
                    incomeView.showProgress(-1);
                }

            }
        });
    }

    @Override
    public void loadMore(int page) {
        // Same request as getData; the two differ only in which fields onNext reads and which view
        // method receives the result.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getDepositDetail(getBaseToken(), page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                incomeView.complete();
            }

            @Override
            public void onError(Throwable e) {
                incomeView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray datas = jsonObject.getJSONArray("data");
                    Gson gson = new Gson();
                    List<DepositBean> fees = gson.fromJson(datas.toString(), new TypeToken<List<DepositBean>>() {
                    }.getType());
                    // No page count is read here, so a missing "pagecount" does not fail a
                    // load-more, unlike getData.
                    incomeView.loadMore(fees);
                } catch (JSONException e) {
                    e.printStackTrace();
                    incomeView.showProgress(-1);
                }

            }
        });

    }

    @Override
    public String getBaseToken() {
        // Falls back to an empty string when no token is stored; both requests send this value.
        return sharedPreferences.getString("access_token", "");
    }
}
