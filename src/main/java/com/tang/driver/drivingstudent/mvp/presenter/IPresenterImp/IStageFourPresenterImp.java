/*
 * Presenter for the stage-four screen. It books an exam, loads the exam status together with the
 * coach appointment list, pages in more coach appointments, and cancels an order. Every call
 * builds an API observable that subscribes on a new thread and observes on the main thread.
 * Failures end in showDialog(-1) and normal completion ends in complete(). Requests carry the
 * token read from the private preferences.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.driver.drivingstudent.bean.CoachAppointBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.ExamAndCoachAppo;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IStageFourFMPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFourFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class IStageFourPresenterImp extends BasePresenter implements IStageFourFMPresenter {
    private IStageFourFragment iStageFourFragment;
    private RetrofitManager retrofitManager;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public IStageFourPresenterImp(IStageFourFragment stageFourFragment, RetrofitManager retrofitManager, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.iStageFourFragment = stageFourFragment;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    @Override
    public void makeExamAppointment(int subNum) {
        iStageFourFragment.showDialog(0);

        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).makeExamAppointment(subNum, getBaseToken()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iStageFourFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                iStageFourFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    iStageFourFragment.setStatus(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        });
    }


    @Override
    public void examAppointmentStatus(int subject, int status) {


        Observable<JSONObject> observable1 = retrofitManager.getRetrofit().create(ApiService.class).examAppointmentStatus(subject, getBaseToken()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        Observable<JSONObject> observable2 = retrofitManager.getRetrofit().create(ApiService.class).coachAppointmentList(subject, getBaseToken(), status).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

        // zip waits for one reply from each request and pairs them, so the view gets exam status
        // and coach list together. An error from either request ends the whole stream in onError,
        // and neither reply is delivered.
        Observable<ExamAndCoachAppo> observables = Observable.zip(observable1, observable2, new Func2<JSONObject, JSONObject, ExamAndCoachAppo>() {
            @Override
            public ExamAndCoachAppo call(JSONObject jsonObject, JSONObject jsonObject2) {
                ExamAndCoachAppo examAndCoachAppo = new ExamAndCoachAppo(jsonObject, jsonObject2);
                return examAndCoachAppo;
            }
        });

        observables.subscribe(new Subscriber<ExamAndCoachAppo>() {
            @Override
            public void onCompleted() {
                iStageFourFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                iStageFourFragment.showDialog(-1);
            }

            @Override
            public void onNext(ExamAndCoachAppo examAndCoachAppo) {
                JSONObject jsonObject = examAndCoachAppo.getExamObject();
                JSONObject jsonObject1 = examAndCoachAppo.getCoachAppointmentList();
                try {
                    // Exceptions thrown by the view while applying the two objects are only
                    // logged, so a bad reply leaves the screen as it was without a failure dialog.
                    iStageFourFragment.initStatus(jsonObject, jsonObject1);
                } catch (Exception e) {
                    Log.i("JSON", e.getMessage() + "-----++++++++++==---");
                }
            }
        });

    }

    @Override
    public void loadMore(int subject, int page) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).coachAppointmentList(subject, getBaseToken(), page).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        Observer<JSONObject> observer = new Observer<JSONObject>() {
            @Override
            public void onCompleted() {
                iStageFourFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                iStageFourFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Gson gson = new Gson();
                List<CoachAppointBean> coachAppointBeens = new ArrayList<>();
                try {
                    JSONArray datas = jsonObject.getJSONArray("data");
                    // The TypeToken keeps the generic List<CoachAppointBean> type at runtime,
                    // which Gson needs to build beans instead of generic maps.
                    coachAppointBeens = gson.fromJson(datas.toString(), new TypeToken<List<CoachAppointBean>>() {
                    }.getType());
                    iStageFourFragment.loadMore(coachAppointBeens);
                } catch (JSONException e1) {
                    Log.i("JSON", e1.getMessage() + "++++++++++=" + e1.toString());
                    // A missing "data" array is rethrown so the subscription ends in onError and
                    // shows the failure dialog.
                    throw new RuntimeException(e1);
                }
            }
        };
        observable.subscribe(observer);

    }

    @Override
    public void cancelOrder(int orderId) {
        // complete() is called before the new dialog, which closes any earlier progress state
        // first.
        iStageFourFragment.complete();
        iStageFourFragment.showDialog(0);

        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).cancelOrder(getBaseToken(), orderId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iStageFourFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                // Calls complete() before the failure dialog because onCompleted does not run
                // after an error.
                iStageFourFragment.complete();
                iStageFourFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    iStageFourFragment.cancelStatus(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        });
    }


    @Override
    public String getBaseToken() {
        return sharedPreferences.getString("access_token", "");
    }
}
