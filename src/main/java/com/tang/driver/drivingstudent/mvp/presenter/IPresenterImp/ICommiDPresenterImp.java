/*
 * Loads the user's commission records page by page for a detail screen. getData requests a page
 * with the stored access token. It hands the ICommiDetailView the parsed CommissionBean list
 * together with the server's "pagecount" and "total". loadMore requests a further page and passes
 * only the list. Both run the request on a new thread and deliver on the main thread. Any request
 * error or parse failure becomes showProgress(-1).
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.CommissionBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.ICommiDetailPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.ICommiDetailView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ICommiDPresenterImp extends BasePresenter implements ICommiDetailPresenter {
    private RetrofitManager retrofitManager;
    private ICommiDetailView iCommiDetailView;
    private SharedPreferences sharedPreferences;
    private Context context;
    @Inject
    public ICommiDPresenterImp(RetrofitManager retrofitManager, ICommiDetailView iCommiDetailView, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.retrofitManager = retrofitManager;
        this.iCommiDetailView = iCommiDetailView;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    @Override
    public void getData(int pageindex) {
        // The network work runs on a fresh thread, and the callbacks are moved to the main thread
        // before they touch the view.
        Observable<JSONObject> observable= retrofitManager.getRetrofit()
                .create(ApiService.class)
                .myCommissionDetail(getBaseToken(),pageindex)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iCommiDetailView.complete();
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted is not called after an error, so complete() is not reached on this
                // path.
                iCommiDetailView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // All three fields are read before anything reaches the view. A response
                    // missing "data", "pagecount" or "total" therefore produces showProgress(-1)
                    // and no partial setData call.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    List<CommissionBean> datas = new ArrayList<>();
                    int pageCount = jsonObject.getInt("pagecount");
                    // "total" is read with getDouble, so any fraction is kept when the value is
                    // narrowed to float. For example, 12.75 arrives as 12.75.
                    float total = (float) jsonObject.getDouble("total");
                    Gson gson = new Gson();
                    // Gson's result replaces the empty list created above, and the TypeToken
                    // supplies the List<CommissionBean> element type.
                    datas = gson.fromJson(dataArray.toString(), new TypeToken<List<CommissionBean>>() {}.getType());
                    iCommiDetailView.setData(datas, pageCount, total);
                } catch (Exception e) {
                    e.printStackTrace();
                    iCommiDetailView.showProgress(-1);
                }
            }
        });
    }

    @Override
    public void loadMore(int pageindex) {
        Observable<JSONObject> observable= retrofitManager.getRetrofit()
                .create(ApiService.class)
                .myCommissionDetail(getBaseToken(),pageindex)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iCommiDetailView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iCommiDetailView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Only "data" is read for later pages, so a response without "pagecount" or
                    // "total" still loads here.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    List<CommissionBean> datas = new ArrayList<>();
                    Gson gson = new Gson();
                    datas = gson.fromJson(dataArray.toString(), new TypeToken<List<CommissionBean>>() {}.getType());
                    iCommiDetailView.loadMore(datas);
                } catch (Exception e) {
                    e.printStackTrace();
                    iCommiDetailView.showProgress(-1);
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // Returns an empty string when no token has been saved, and that value is still sent with
        // the request.
        return sharedPreferences.getString("access_token", "");
    }
}
