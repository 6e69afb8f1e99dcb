/*
 * The presenter requests the order for the given access token on an io thread and passes the
 * EnrollOrderBean to the attached view on the main thread. The view then receives complete, or
 * showError if the call fails. The view must be attached before getEnrollOrder, since the
 * callbacks use it directly. The running request is kept in a CompositeSubscription that
 * detachView clears.
 */
package com.tang.driver.drivingstudent.presenter;

import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.bean.EnrollOrderBean;
import com.tang.driver.drivingstudent.contract.EnrollOrderContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the user's enrolment order (POST enroll/enrollorder).
 */
public class EnrollOrderPresenter implements EnrollOrderContract.Presenter {

    private DriverApi driverApi;
    private EnrollOrderContract.View view;
    /**
     * clear() cancels the pending subscriptions while keeping the container open for requests made
     * after a later attachView.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public EnrollOrderPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void attachView(EnrollOrderContract.View view) {
        this.view = view;
    }

    /** Drops the view and cancels the requests still running, so no callback reaches it. */
    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    @Override
    public void getEnrollOrder(String accessToken) {
        // The network work happens on Schedulers.io(), and the callbacks run on the Android main
        // thread.
        subscriptions.add(driverApi.getenrollorder(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EnrollOrderBean>() {
                    // The Rx contract makes onCompleted and onError exclusive, so a successful
                    // order ends with complete and a failed one ends only with showError.
                    @Override
                    public void onCompleted() {
                        view.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(EnrollOrderBean result) {
                        view.showEnrollOrder(result);
                    }
                }));
    }
}
