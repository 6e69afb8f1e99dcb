/*
 * Runs the third-stage appointment screen. It can book an exam, load the exam appointment status
 * together with one page of coach appointments, load further pages of coach appointments, and
 * cancel an order. Each method builds an ApiService call through RetrofitManager, signed with the
 * token that getBaseToken reads from SharedPreferences. The call runs on a new thread, and its
 * callbacks reach the injected IStageThreeFragment on the Android main thread. Every request error
 * reaches the view as showDialog(-1), and every stream that finishes normally ends with
 * complete(). The presenter keeps no state between calls apart from its injected collaborators.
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
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IStageThreeFMPresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageThreeFragment;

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

public class IStageThreePresenterImp extends BasePresenter implements IStageThreeFMPresenter
{

    private Context context;
    /**
     * The "private"-named preference store; its "access_token" entry authenticates every request
     * sent by this class.
     */
    private SharedPreferences sharedPreferences;
    private RetrofitManager retrofitManager;
    /**
     * Receives every callback from this presenter: showDialog, complete, setStatus, initStatus,
     * loadMore and cancelStatus.
     */
    private IStageThreeFragment iStageThreeFragment;

    /**
     * Dagger calls this constructor; IStageThreePresenterImp_Factory passes the arguments in this
     * same order.
     */
    @Inject
    public IStageThreePresenterImp(IStageThreeFragment iStageThreeFragment, RetrofitManager retrofitManager, @Named(value = "private") SharedPreferences sharedPreferences, Context context)
    {
        this.iStageThreeFragment = iStageThreeFragment;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    //预约考试
    @Override
    public void makeExamAppointment(int subject)
    {
        // The dialog is requested before the call is built or subscribed, so the view gets
        // showDialog(0) even if the request later fails at once.
        iStageThreeFragment.showDialog(0);
        // Nothing is sent until subscribe below. subscribeOn(newThread) keeps the HTTP work off
        // the main thread, and observeOn(mainThread) lets the callbacks touch the view.
        Observable<JSONObject> ob = retrofitManager.getRetrofit().create(ApiService.class)
                .makeExamAppointment(subject, getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        ob.subscribe(new Subscriber<JSONObject>()
        {
            @Override
            public void onCompleted()
            {
                iStageThreeFragment.complete();
            }

            @Override
            public void onError(Throwable e)
            {
                iStageThreeFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject)
            {
                try
                {
                    // If "status" is missing or not an int, the JSONException is printed and
                    // swallowed, so setStatus is skipped but onCompleted still calls complete().
                    int status = jsonObject.getInt("status");
                    iStageThreeFragment.setStatus(status);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    //考试状态
    @Override
    public void examAppointmentStatus(int subject, final int page)
    {

        //获取预约状态
        Observable<JSONObject> ob1 = retrofitManager.getRetrofit()
                .create(ApiService.class)
                .examAppointmentStatus(subject, getBaseToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        //获取预约信息
        Observable<JSONObject> ob2 = retrofitManager.getRetrofit().
                create(ApiService.class)
                .coachAppointmentList(subject, getBaseToken(), page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // Both requests run at the same time on separate threads, and zip emits one
        // ExamAndCoachAppo only after each has answered. If either request fails, the zipped
        // stream errors and the view gets a single showDialog(-1) instead of initStatus.
        Observable<ExamAndCoachAppo> observable = Observable.zip(ob1, ob2, new Func2<JSONObject, JSONObject, ExamAndCoachAppo>()
        {
            @Override
            public ExamAndCoachAppo call(JSONObject jsonObject, JSONObject jsonObject2)
            {
                return new ExamAndCoachAppo(jsonObject, jsonObject2);
            }
        });

        observable.subscribe(new Subscriber<ExamAndCoachAppo>()
        {
            @Override
            public void onCompleted()
            {
                iStageThreeFragment.complete();

            }

            @Override
            public void onError(Throwable e)
            {
                iStageThreeFragment.showDialog(-1);
            }

            @Override
            public void onNext(ExamAndCoachAppo examAndCoachAppo)
            {
                // Both responses are passed to the view raw, unparsed, so any field checks are the
                // view's job.
                JSONObject jsonObject = examAndCoachAppo.getExamObject();
                JSONObject coach = examAndCoachAppo.getCoachAppointmentList();
                try
                {

                    // Any exception thrown from initStatus is logged and rethrown. The
                    // subscriber therefore reaches onError instead of onCompleted.
                    iStageThreeFragment.initStatus(jsonObject, coach);
                }
                catch (Exception e)
                {
                    Log.i("JSON", e.getMessage() + "-----++++++++++==---");
                    throw new RuntimeException(e);
                }
            }
        });
    }

    //加载更多
    @Override
    public void loadMore(int subject, int page)
    {
        // Fetches only the coach appointment list for the given page, without the status request,
        // and hands the view typed beans instead of raw JSON.
        Observable<JSONObject> ob = retrofitManager.getRetrofit().create(ApiService.class)
                .coachAppointmentList(subject, getBaseToken(), page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        ob.subscribe(new Observer<JSONObject>()
        {
            @Override
            public void onCompleted()
            {
                iStageThreeFragment.complete();
            }

            @Override
            public void onError(Throwable e)
            {
                iStageThreeFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject)
            {
                Gson gson = new Gson();
                List<CoachAppointBean> coachAppointBeens = new ArrayList<>();
                try
                {
                    // The "data" array is turned back into a string so that Gson can map it to
                    // List<CoachAppointBean> through the TypeToken. If "data" is missing, the
                    // error is only logged and the view's loadMore is not called.
                    JSONArray datas = jsonObject.getJSONArray("data");
                    coachAppointBeens = gson.fromJson(datas.toString(), new TypeToken<List<CoachAppointBean>>()
                    {
                    }.getType());
                    iStageThreeFragment.loadMore(coachAppointBeens);
                }
                catch (JSONException e)
                {
                    Log.i("JSON", e.getMessage() + "++++++++++=" + e.toString());
                }
            }
        });
    }

    @Override
    public void cancelOrder(int orderId)
    {
        // complete() is sent before showDialog(0) here. The error path below also calls complete()
        // before showDialog(-1), so the view sees complete() on both outcomes.
        iStageThreeFragment.complete();
        iStageThreeFragment.showDialog(0);
        Observable<JSONObject> ob = retrofitManager.getRetrofit().create(ApiService.class)
                .cancelOrder(getBaseToken(), orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        ob.subscribe(new Subscriber<JSONObject>()
        {
            @Override
            public void onCompleted()
            {
                iStageThreeFragment.complete();
            }

            @Override
            public void onError(Throwable e)
            {
                iStageThreeFragment.complete();
                iStageThreeFragment.showDialog(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject)
            {
                try
                {
                    // The server status is forwarded unchanged to cancelStatus. A parse failure is
                    // printed, and the view then gets only complete().
                    int status = jsonObject.getInt("status");
                    iStageThreeFragment.cancelStatus(status);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getBaseToken()
    {
        // The token is read fresh on every request, so a token saved later under "access_token" is
        // used by the next call.
        return sharedPreferences.getString("access_token", "");
    }

}
