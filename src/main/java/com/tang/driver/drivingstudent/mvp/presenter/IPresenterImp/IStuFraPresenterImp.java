/*
 * Fetches two exam URLs in parallel and stores them in the static fields
 * DriverApplication.examUrl1 and examUrl4, then tells the view it is done. The two requests are
 * zipped, so the results are written together only after both responses arrive. The view never
 * receives the URLs directly; code that needs them reads the DriverApplication fields. Unlike the
 * stage presenters, it sends no token and extends no base class.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import com.tang.driver.drivingstudent.DriverApplication;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.ExamUrlBean;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.IStuFragmentPresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.IStuFragmentView;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class IStuFraPresenterImp implements IStuFragmentPresenter
{

    private RetrofitManager retrofitManager;
    private IStuFragmentView iStuFragmentView;

    @Inject
    public IStuFraPresenterImp(RetrofitManager retrofitManager, IStuFragmentView iStuFragmentView)
    {
        this.retrofitManager = retrofitManager;
        this.iStuFragmentView = iStuFragmentView;
    }

    @Override
    public void getUrls()
    {
        Observable<JSONObject> ob1 = retrofitManager.getRetrofit().create(ApiService.class)
                .getExamUrl(1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<JSONObject> ob2 = retrofitManager.getRetrofit().create(ApiService.class)
                .getExamUrl(4)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // zip waits for one response from each request before building the ExamUrlBean. If either
        // request fails, neither URL is updated and onError runs.
        Observable<ExamUrlBean> zipOb = Observable.zip(ob1, ob2, new Func2<JSONObject, JSONObject, ExamUrlBean>()
        {

            @Override
            public ExamUrlBean call(JSONObject jsonObject, JSONObject jsonObject2)
            {
                return new ExamUrlBean(jsonObject, jsonObject2);
            }
        });

        zipOb.subscribe(new Subscriber<ExamUrlBean>()
        {
            @Override
            public void onCompleted()
            {
                iStuFragmentView.complete();
            }

            // Errors are logged, and complete() is still called so the view is notified.
            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                iStuFragmentView.complete();
            }

            @Override
            public void onNext(ExamUrlBean examUrlBean)
            {
                JSONObject jsonObject1 = examUrlBean.getJsonObject1();
                JSONObject jsonObject2 = examUrlBean.getJsonObject2();
                try
                {
                    // examUrl1 is assigned before examUrl4 is read. If the first response lacks
                    // "url", neither field changes. If only the second lacks it, examUrl1 is
                    // updated while examUrl4 keeps its earlier value.
                    DriverApplication.examUrl1 = jsonObject1.getString("url");
                    DriverApplication.examUrl4 = jsonObject2.getString("url");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

}
