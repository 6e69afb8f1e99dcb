/*
 * Loads the comment list from the getUserComm request page by page and hands it to an IMyCommView.
 * Both getComments and loadMore build the same request with the stored access token. Each runs the
 * request on a new thread and delivers the result on the Android main thread. Each then turns the
 * response's "data" array into a list of OrderCommentBean with Gson. Only getComments also reads
 * "pagecount" and reports it through getCommentList, while loadMore passes just the beans to the
 * view's loadMore. A failure ends in showProgress(-1) and a success ends in complete().
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.OrderCommentBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IMyCommPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyCommView;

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

public class IMyCommPresenterImp extends BasePresenter implements IMyCommPresenter{

    private IMyCommView iMyCommView;
    private RetrofitManager retrofitManager;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IMyCommPresenterImp(RetrofitManager retrofitManager,IMyCommView iMyCommView,
                               @Named("private") SharedPreferences sharedPreferences,Context context){
        this.retrofitManager = retrofitManager;
        this.iMyCommView = iMyCommView;
        this.sharedPreferences = sharedPreferences;
        this.context=context;
    }

    @Override
    public void getComments(int pageindex) {

        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getUserComm(getBaseToken(),pageindex)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iMyCommView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iMyCommView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // If "data" or "pagecount" is missing, JSONException is thrown and the view
                    // gets no list; onError then runs instead of onCompleted.
                    JSONArray comments = jsonObject.getJSONArray("data");
                    int pagecount = jsonObject.getInt("pagecount");

                    Gson gson = new Gson();
                    List<OrderCommentBean> orderCommentBeens = new ArrayList<>();
                    // The anonymous TypeToken subclass keeps the generic type
                    // List<OrderCommentBean>, which Gson needs to build bean elements rather than
                    // untyped maps. An empty "data" array yields an empty list.
                    orderCommentBeens = gson.fromJson(comments.toString(),new TypeToken<List<OrderCommentBean>>(){}.getType());
                    iMyCommView.getCommentList(orderCommentBeens,pagecount);

                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        });

    }

    @Override
    public void loadMore(int pageindex) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class)
                .getUserComm(getBaseToken(),pageindex)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iMyCommView.complete();
            }

            @Override
            public void onError(Throwable e) {

                iMyCommView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                try {
                    JSONArray comments = jsonObject.getJSONArray("data");

                    Gson gson = new Gson();
                    List<OrderCommentBean> orderCommentBeens = new ArrayList<>();
                    orderCommentBeens = gson.fromJson(comments.toString(),new TypeToken<List<OrderCommentBean>>(){}.getType());
                    iMyCommView.loadMore(orderCommentBeens);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in getComments, the unchecked rethrow sends a missing "data" key to
                    // onError. The view then gets showProgress(-1) and no complete().
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public String getBaseToken(){
        // Reads the saved access token, with an empty default when none is stored. Both requests
        // in this class pass it as their first argument.
        return sharedPreferences.getString("access_token","");
    }
}
