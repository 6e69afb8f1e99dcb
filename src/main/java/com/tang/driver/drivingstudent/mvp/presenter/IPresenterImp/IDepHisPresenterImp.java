/*
 * Loads pages of deposit history for the deposit-history view. setData and loadMore each send
 * getDepositHis with the stored access token, the page index and a fixed third argument of 3. They
 * run the request on a new thread and handle the reply on the main thread. Gson maps the data
 * array to DepositBean objects; setData also passes pagecount, while loadMore passes only the
 * records. A failed request ends in showProgress(-1) and a finished one in complete().
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.DepositBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IDepositHisPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositHisView;

import java.util.ArrayList;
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

public class IDepHisPresenterImp extends BasePresenter implements IDepositHisPresenter {
    private RetrofitManager retrofitManager;
    private IDepositHisView iDepositHisView;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IDepHisPresenterImp(RetrofitManager retrofitManager, IDepositHisView iDepositHisView, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.retrofitManager = retrofitManager;
        this.iDepositHisView = iDepositHisView;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }
    /**
     * Reads data and pagecount from the reply. If either is missing, getJSONArray or getInt throws
     * JSONException, which is printed, and the view gets no setData call.
     */
    @Override
    public void setData(int pageindex,int search) {
        Observable<JSONObject> observable =
                retrofitManager.getRetrofit().create(ApiService.class).getDepositHis(getBaseToken(), pageindex, 3)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iDepositHisView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iDepositHisView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray datas = jsonObject.getJSONArray("data");
                    int pagecount = jsonObject.getInt("pagecount");
                    List<DepositBean> depositBeanList = new ArrayList<>();
                    Gson gson = new Gson();
                    // Only JSONException is caught here, so exceptions Gson throws on malformed
                    // records are not handled inside onNext and propagate out of it.
                    depositBeanList = gson.fromJson(datas.toString(), new TypeToken<List<DepositBean>>(){}.getType());
                    iDepositHisView.setData(depositBeanList, pagecount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches another page with the same request. pagecount in the reply is ignored, and only the
     * new records go to the view's loadMore.
     */
    @Override
    public void loadMore(int pageindex) {
        Observable<JSONObject> observable =
                retrofitManager.getRetrofit().create(ApiService.class).getDepositHis(getBaseToken(), pageindex, 3)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iDepositHisView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iDepositHisView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray datas = jsonObject.getJSONArray("data");
                    List<DepositBean> depositBeanList = new ArrayList<>();
                    Gson gson = new Gson();
                    depositBeanList = gson.fromJson(datas.toString(), new TypeToken<List<DepositBean>>(){}.getType());
                    iDepositHisView.loadMore(depositBeanList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Read on every request, so a newly stored token applies to the next page. An absent key
     * yields an empty string.
     */
    @Override
    public String getBaseToken() {
        return sharedPreferences.getString("access_token","");
    }
}
