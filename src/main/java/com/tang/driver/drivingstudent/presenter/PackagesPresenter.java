/*
 * The presenter loads the package list on an io thread, with no arguments, and hands the
 * PackagesBean to the attached view on the main thread through showLogin, then complete, or
 * showError on failure. attachView must be called before getPack, since the callbacks reach view
 * directly. The request's subscription is stored so that detachView can cancel it.
 */
package com.tang.driver.drivingstudent.presenter;

import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.bean.PackagesBean;
import com.tang.driver.drivingstudent.contract.PackagesContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the enrolment packages offered in the region (GET enroll/get-region-package-v1).
 */
public class PackagesPresenter implements PackagesContract.Presenter {

    private DriverApi driverApi;
    private PackagesContract.View view;
    /**
     * clear() ends the current subscriptions yet leaves the composite able to accept the next
     * request.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public PackagesPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void attachView(PackagesContract.View view) {
        this.view = view;
    }

    /** Drops the view and cancels the requests still running, so no callback reaches it. */
    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    @Override
    public void getPack() {
        // subscribeOn keeps the call off the main thread, and observeOn returns the result to it
        // for the view.
        subscriptions.add(driverApi.getPackage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PackagesBean>() {
                    // Only one of onCompleted and onError runs for a request, so the view never
                    // gets both complete and showError.
                    @Override
                    public void onCompleted() {
                        view.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(PackagesBean result) {
                        view.showLogin(result);
                    }
                }));
    }
}
