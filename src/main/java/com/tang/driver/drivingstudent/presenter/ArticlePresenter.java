/*
 * The presenter runs the article request on an io thread and hands the single Aticle result to the
 * attached view on the main thread. The view gets showAriticle and then complete, or showError on
 * failure. The callbacks dereference view directly, so attachView must come before getAriticle.
 * Every request's subscription goes into one CompositeSubscription so that detachView can cancel
 * them together.
 */
package com.tang.driver.drivingstudent.presenter;

import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.bean.Aticle;
import com.tang.driver.drivingstudent.contract.AriticleContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads one page of the driving-school article list (GET article/list).
 */
public class ArticlePresenter implements AriticleContract.Presenter {

    private DriverApi driverApi;
    private AriticleContract.View view;
    /**
     * clear() unsubscribes the members but leaves the composite usable, so a detached presenter
     * can be attached again and issue new requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ArticlePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void attachView(AriticleContract.View view) {
        this.view = view;
    }

    /** Drops the view and cancels the requests still running, so no callback reaches it. */
    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    @Override
    public void getAriticle(int pageindex) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so the view can touch widgets.
        subscriptions.add(driverApi.getArticleList(pageindex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Aticle>() {
                    // Under the Rx contract onCompleted and onError never both fire, so the view
                    // gets either complete or showError for each page.
                    @Override
                    public void onCompleted() {
                        view.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(Aticle result) {
                        view.showAriticle(result);
                    }
                }));
    }
}
