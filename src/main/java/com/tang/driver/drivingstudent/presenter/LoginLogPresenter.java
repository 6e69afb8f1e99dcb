/*
 * The presenter sends the login record on an io thread and reports the server's Status to the
 * attached view on the main thread, through showLoginLog followed by complete, or through
 * showError. pashLog needs a view already attached, because each callback calls it without a null
 * check. The subscription is tracked so that detachView can abandon a report still in flight.
 */
package com.tang.driver.drivingstudent.presenter;

import com.tang.driver.drivingstudent.api.DriverApi;
import com.tang.driver.drivingstudent.bean.Status;
import com.tang.driver.drivingstudent.contract.LoginLogContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Reports a login to the server: POST user/loginlog with the access token and the device model.
 */
public class LoginLogPresenter implements LoginLogContract.Presenter {

    private DriverApi driverApi;
    private LoginLogContract.View view;
    /**
     * clear() rather than unsubscribe() keeps this composite working if the presenter is attached
     * and used again.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public LoginLogPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void attachView(LoginLogContract.View view) {
        this.view = view;
    }

    /** Drops the view and cancels the requests still running, so no callback reaches it. */
    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    @Override
    public void pashLog(String accessToken, String device) {
        // Both arguments go to loginlog unchanged, and the call itself runs on the io scheduler.
        subscriptions.add(driverApi.loginlog(accessToken, device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Status>() {
                    // complete follows a delivered Status, while a failure produces showError
                    // alone and never complete.
                    @Override
                    public void onCompleted() {
                        view.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(Status result) {
                        view.showLoginLog(result);
                    }
                }));
    }
}
