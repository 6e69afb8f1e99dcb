/*
 * The presenter fetches one page of a post's comments for the given token, post id and page index,
 * all passed through unchanged. It works on an io thread and delivers the CommentDetail to the
 * attached view on the main thread. attachView must run first, because the callbacks call view
 * without a check. Subscriptions are pooled so that detachView stops any in-flight page.
 */
package com.tang.driver.drivingstudent.presenter;

import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.bean.CommentDetail;
import com.tang.driver.drivingstudent.contract.CommentDetailContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads one page of the comments of a circle post (POST moment/momentcomment).
 */
public class CommentDetailPresenter implements CommentDetailContract.Presenter {

    private DriverApi driverApi;
    private CommentDetailContract.View view;
    /**
     * clear() keeps the composite reusable after detachView, unlike unsubscribe(), which would
     * drop every later add.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CommentDetailPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void attachView(CommentDetailContract.View view) {
        this.view = view;
    }

    /** Drops the view and cancels the requests still running, so no callback reaches it. */
    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    @Override
    public void getmomentcomment(String accessToken, int momentId, int pageindex) {
        // The io scheduler runs the request, and the main-thread scheduler delivers the results to
        // the view.
        subscriptions.add(driverApi.getmomentcomment(accessToken, momentId, pageindex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommentDetail>() {
                    // complete arrives only after a successful result. A failure goes to showError
                    // instead, never to both.
                    @Override
                    public void onCompleted() {
                        view.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(CommentDetail result) {
                        view.showmomentcomment(result);
                    }
                }));
    }
}
