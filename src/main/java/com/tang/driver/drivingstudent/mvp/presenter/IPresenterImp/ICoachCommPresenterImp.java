/*
 * Fetches a trainer's comments page by page for a comment screen and hands the raw JSON response
 * to the view without parsing it. Each method calls getCoachComments with an id, a page number and
 * a comment type, runs the request on a new thread, and calls the view back on the Android main
 * thread. initData and refresh both request page 1 and both deliver through the view's initData,
 * but only initData calls showAlert(0) first. loadMoreData requests the given page and delivers
 * through the view's loadMoreData; every failure calls showAlert(-1), and complete() follows each
 * success.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.util.Log;

import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.ICoachCommPresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachCommView;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ICoachCommPresenterImp implements ICoachCommPresenter {

    private ICoachCommView iCoachCommView;
    private RetrofitManager retrofitManager;

    @Inject
    public ICoachCommPresenterImp(ICoachCommView iCoachCommView, RetrofitManager retrofitManager) {
        this.iCoachCommView = iCoachCommView;
        this.retrofitManager = retrofitManager;
    }

    @Override
    public void initData(int trainer_id, int comment_type) {

        iCoachCommView.showAlert(0);
        // The page number is fixed at 1 and sits between the id and comment_type in the
        // getCoachComments argument list.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getCoachComments(trainer_id, 1, comment_type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iCoachCommView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iCoachCommView.showAlert(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // The whole response object is passed unparsed, so the view must read its
                // structure itself.
                iCoachCommView.initData(jsonObject);
            }
        });
    }

    /**
     * Sends the same request as initData, with coach_id in the trainer position, but without
     * calling showAlert(0) beforehand.
     */
    @Override
    public void refresh(int coach_id, int comment_type) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getCoachComments(coach_id,1,comment_type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iCoachCommView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iCoachCommView.showAlert(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                iCoachCommView.initData(jsonObject);
            }
        });
    }

    @Override
    public void loadMoreData(int trainer_id, int comment_type,int page_num) {
        // Logs the three arguments; comment_type appears under the label "search".
        Log.i("AAAAA","loadMoreData: trainer_id:" + trainer_id + "--search:" + comment_type + "--pageindex:"+page_num);
        // page_num goes second and comment_type third, which swaps their order from this method's
        // parameters. The page is not checked, so passing 1 fetches the first page again.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getCoachComments(trainer_id,page_num,comment_type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iCoachCommView.complete();
            }

            @Override
            public void onError(Throwable e) {
                iCoachCommView.showAlert(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                iCoachCommView.loadMoreData(jsonObject);
            }
        });
    }
}
