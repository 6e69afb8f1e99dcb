/*
 * Loads pages of coach listings from the server and hands the parsed coaches to an ICoachListView.
 * getCoachs and loadMoreCoachs send the same getCoachList request with the stored access token.
 * Each runs the request on a new thread and delivers results on the Android main thread. They
 * differ in which view method receives the list and in how a bad response is handled. The "data"
 * array of each response is turned into CoachBean objects with Gson. Any failure ends in
 * view.showProgress(-1), except the explicit -2 status during the first load.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.ICoachListPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachListView;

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

public class ICoachListPresenterImp extends BasePresenter implements ICoachListPresenter {
    private RetrofitManager retrofitManager;
    private ICoachListView view;
    private SharedPreferences sharedPreferences;
    private Context context;
    /**
     * Built by the injection framework. The SharedPreferences must be the one bound under the name
     * "private", because getBaseToken reads the access token from it.
     */
    @Inject
    public ICoachListPresenterImp(RetrofitManager retrofitManager,ICoachListView view, @Named("private")SharedPreferences sharedPreferences,Context context){
        this.retrofitManager=retrofitManager;
        this.view=view;
        this.sharedPreferences=sharedPreferences;
        this.context=context;
    }

    @Override
    public void getCoachs(int pageindex, String search, int order, String gender, int distance) {
        // A new ApiService proxy is created from the shared Retrofit instance on every call. The
        // request runs on a fresh thread, and observeOn moves all callbacks to the main thread, so
        // the view and the Toast are touched from the UI thread.
        Observable<JSONObject> observable=retrofitManager.getRetrofit().create(ApiService.class)
                .getCoachList(getBaseToken(),pageindex,search,order,gender,distance)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                view.complete();
            }

            @Override
            public void onError(Throwable e) {
                // This only logs; the view learns of the failure through showProgress(-1). RxJava
                // does not call onCompleted after onError, so view.complete() is not called on
                // this path.
                Log.i("QIANG",e.getMessage()+"++"+e.toString());
                view.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                try {
                    // Throws JSONException when "data" is absent or not an array, as in an error
                    // response. Control then goes to the catch block, which inspects "status".
                    JSONArray coachArray=jsonObject.getJSONArray("data");

                    String coachs=coachArray.toString();
                    Gson gson=new Gson();

                    // The anonymous TypeToken subclass carries the generic List<CoachBean> type to
                    // Gson, which a plain List.class could not express.
                    List<CoachBean> coachBeens=gson.fromJson(coachs, new TypeToken<List<CoachBean>>(){}.getType());

                    view.getData(coachBeens);
                } catch (Exception e) {
                    // Stays 0 when the response has no integer "status", so only an explicit -2
                    // shows the toast. Every other status is reported to the view as an error.
                    int status=0;
                    try {
                         status=jsonObject.getInt("status");

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // -2: location services are turned off
                    if(status==-2){
                        Toast.makeText(context,"您暂时未开启定位，请先开启定位",Toast.LENGTH_SHORT).show();
                    }else{
                        view.showProgress(-1);
                    }
                }
            }
        });
    }

    @Override
    public void loadMoreCoachs(int pageindex, String search, int order, String gender, int distance) {
        // Same request and threading as getCoachs, but the caller passes a later page index and
        // the result goes to view.loadMore instead of view.getData.
        Observable<JSONObject> observable=retrofitManager.getRetrofit().create(ApiService.class)
                .getCoachList(getBaseToken(),pageindex,search,order,gender,distance)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                view.complete();
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Log.i("ERR","----"+jsonObject.toString());
                try {
                    JSONArray coachArray=jsonObject.getJSONArray("data");

                    String coachs=coachArray.toString();
                    Gson gson=new Gson();

                    List<CoachBean> coachBeens=gson.fromJson(coachs, new TypeToken<List<CoachBean>>(){}.getType());

                    view.loadMore(coachBeens);
                } catch (Exception e) {
                    // Unlike getCoachs, no "status" is examined here. Every parse failure,
                    // including a -2 response, is reported as showProgress(-1).
                    Log.i("ERR",e.getMessage()+"----"+e.toString());
                    view.showProgress(-1);
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // Returns an empty string when no token has been stored, and that empty value is still
        // sent with the request.
        return sharedPreferences.getString("access_token","");
    }
}
