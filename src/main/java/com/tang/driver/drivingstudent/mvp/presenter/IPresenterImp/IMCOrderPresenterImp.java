/*
 * Loads, pages and cancels the user's coach orders. getCoachOrderList and loadMore fetch a page
 * with the stored access token and map the "data" array to CoachOrderBean items with Gson. They
 * then walk the raw array by index to attach each order's "training_ground" entries as
 * PositionBean lists. The first method also passes "pagecount" and "trainfee" to the view, while
 * the second passes only the orders. cancelOrder sends a cancel request for one order id and
 * reports the server's status code, and all results reach the view on the main thread.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.CoachOrderBean;
import com.tang.driver.drivingstudent.bean.PositionBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IMCOrderPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IMCOrderView;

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

/**
 * 我的订单Pre
 */

public class IMCOrderPresenterImp extends BasePresenter implements IMCOrderPresenter {
    private RetrofitManager retrofitManager;
    /**
     * Receives every result. showProgress(-1) is the failure signal used in the onError of all
     * three requests.
     */
    private IMCOrderView imcOrderView;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IMCOrderPresenterImp(RetrofitManager retrofitManager, IMCOrderView imcOrderView,
                                @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.retrofitManager = retrofitManager;
        this.imcOrderView = imcOrderView;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    @Override
    public void getCoachOrderList(int pageindex) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getMyCoachList(getBaseToken(), pageindex)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                imcOrderView.complete();
            }

            @Override
            public void onError(Throwable e) {
                imcOrderView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray data = jsonObject.getJSONArray("data");
                    int pagecount = jsonObject.getInt("pagecount");
                    // "pagecount" and "trainfee" are required. A missing one throws to the outer
                    // catch, which only prints, so the view is neither given data nor told of the
                    // error.
                    double trainfee = jsonObject.getDouble("trainfee");

                    Gson gson = new Gson();
                    List<CoachOrderBean> coachOrderBeens = gson.fromJson(data.toString(), new TypeToken<List<CoachOrderBean>>() {
                    }.getType());
                    //为训练场赋值
                    for (int i = 0; i < data.length(); i++) {
                        //<----------------赋值起点
                        List<PositionBean> positionBeens = new ArrayList<>();
                        // Index i lines up the Gson list with the raw array because both come from
                        // the same "data" array in the same order. Each order's training grounds
                        // are read from the raw JSON object at that position.
                        try {
                            JSONArray position = data.getJSONObject(i).getJSONArray("training_ground");
                            for (int k = 0; k < position.length(); k++) {
                                // Each entry is turned back into text and parsed into a
                                // PositionBean one at a time.
                                PositionBean positionBean = gson.fromJson(position.getJSONObject(k).toString(), PositionBean.class);
                                positionBeens.add(positionBean);
                            }
                        } catch (Exception e) {

                        }
                        // If "training_ground" is missing, is not an array, or has an entry that
                        // fails to parse, the catch above stays silent. The order then gets
                        // whatever entries were read before the failure, possibly none. Example:
                        // grounds [A, B, 5] give the order [A, B], since the third entry is not an
                        // object.
                        coachOrderBeens.get(i).setTrainingGround(positionBeens);
                    }
                    //赋值终点
                    imcOrderView.setData(coachOrderBeens, pagecount, trainfee);
                } catch (JSONException e) {
                    // Only printed: the view gets no setData and no error code, and onCompleted
                    // still calls complete() afterwards.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void loadMore(int pageindex) {
        // Same request and training ground mapping as getCoachOrderList. Only "data" is read, so
        // "pagecount" and "trainfee" may be absent here.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getMyCoachList(getBaseToken(), pageindex)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                imcOrderView.complete();
            }

            @Override
            public void onError(Throwable e) {
                imcOrderView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray data = jsonObject.getJSONArray("data");

                    Gson gson = new Gson();
                    List<CoachOrderBean> coachOrderBeens = gson.fromJson(data.toString(), new TypeToken<List<CoachOrderBean>>() {
                    }.getType());
                    //为训练场赋值
                    for (int i = 0; i < data.length(); i++) {
                        //<----------------赋值起点
                        List<PositionBean> positionBeens = new ArrayList<>();
                        try {
                            JSONArray position = data.getJSONObject(i).getJSONArray("training_ground");
                            for (int k = 0; k < position.length(); k++) {
                                PositionBean positionBean = gson.fromJson(position.getJSONObject(k).toString(), PositionBean.class);
                                positionBeens.add(positionBean);
                            }
                        } catch (Exception e) {

                        }
                        coachOrderBeens.get(i).setTrainingGround(positionBeens);
                    }
                    // Passes this page's orders to the view's loadMore, without page count or fee.
                    imcOrderView.loadMore(coachOrderBeens);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void cancelOrder(int id) {
        // Before the request starts, complete() runs and then showProgress(0); the view goes back
        // through complete() on either outcome.
        imcOrderView.complete();
        imcOrderView.showProgress(0);
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .cancelOrder(getBaseToken(), id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                imcOrderView.complete();
            }

            @Override
            public void onError(Throwable e) {
                // On failure complete() runs first, then the -1 error code.
                imcOrderView.complete();
                imcOrderView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    // The server's status is passed on unchecked, so the view decides what each
                    // value means. A missing "status" is only printed, and cancelStatus is not
                    // called.
                    imcOrderView.cancelStatus(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public String getBaseToken() {
        // Falls back to an empty string when no token is stored; all three requests send this
        // value.
        return sharedPreferences.getString("access_token", "");
    }
}
