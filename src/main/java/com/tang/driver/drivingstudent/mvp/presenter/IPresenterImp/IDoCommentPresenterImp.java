/*
 * Loads a coach's profile and submits a comment with score for an order, reporting to an
 * IDoCommentView. Each method shows progress 0, builds an ApiService call through the injected
 * RetrofitManager, runs it on a new thread and handles the response on the Android main thread.
 * getCoachInfo maps the whole response onto a CoachBean, while doComment turns the response's
 * "status" into a commentResult call. Both requests carry the access token read from the private
 * SharedPreferences.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.tang.driver.drivingstudent.bean.CoachBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IDoCommentPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IDoCommentView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IDoCommentPresenterImp extends BasePresenter implements IDoCommentPresenter {

    private SharedPreferences sharedPreferences;
    private Context context;
    private IDoCommentView iDoCommentView;
    private RetrofitManager retrofitManager;

    @Inject
    public IDoCommentPresenterImp(IDoCommentView iDoCommentView,
                                  RetrofitManager retrofitManager,
                                  @Named("private") SharedPreferences sharedPreferences,
                                  Context context) {
        this.iDoCommentView = iDoCommentView;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    @Override
    public void getCoachInfo(int trainer_id) {
        // Progress 0 marks the request as running; onError switches it to -1.
        iDoCommentView.showProgress(0);
        Observable<JSONObject> observable = retrofitManager
                .getRetrofit()
                .create(ApiService.class)
                .getCoachInfo(trainer_id, getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                // Also runs after onNext has reported a parse failure with showProgress(-1),
                // because that exception is caught inside onNext and does not end the stream, so
                // the view can receive -1 followed by complete().
                iDoCommentView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iDoCommentView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // The whole response is mapped onto CoachBean by Gson. Any exception, from mapping
                // or from setCoachInfo, is logged and reported to the view with showProgress(-1).
                try {
                    Log.i("QIANG", "jsonObject" + jsonObject.toString());
                    CoachBean coachBean = new CoachBean();
                    Gson gson = new Gson();
                    // Gson matches JSON keys to CoachBean fields by name; keys with no matching
                    // field are ignored and fields missing from the JSON keep their defaults.
                    coachBean = gson.fromJson(jsonObject.toString(), CoachBean.class);

                    iDoCommentView.setCoachInfo(coachBean);
                } catch (Exception e) {
                    Log.e("QIANG", "getCoachInfo parse failed", e);
                    iDoCommentView.showProgress(-1);
                }
            }
        });
    }

    @Override
    public void doComment(int trainer_id, String content, int anonymous, int order_id, int score) {
        iDoCommentView.showProgress(0);
        Observable<JSONObject> observable = retrofitManager
                .getRetrofit()
                .create(ApiService.class)
                .doComment(getBaseToken(), trainer_id, content, anonymous, order_id, score)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iDoCommentView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iDoCommentView.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    Log.i("QIANG", jsonObject + "------");
                    // Only statuses -1 and 1 reach the view; any other value, for example 0,
                    // produces no commentResult, and the view then sees only complete().
                    if (status == -1) {
                        iDoCommentView.commentResult(-1, null);
                    } else if (status == 1) {
                        iDoCommentView.commentResult(1, null);
                    }
                } catch (JSONException e) {
                    // A missing or non-numeric "status" is only printed; the view gets no result
                    // for it.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getBaseToken() {
        // An absent token yields the empty string, which is sent unchanged.
        return sharedPreferences.getString("access_token", "");
    }
}
