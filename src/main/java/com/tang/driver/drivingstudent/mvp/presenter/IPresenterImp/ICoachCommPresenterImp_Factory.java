/*
 * Creates ICoachCommPresenterImp instances for Dagger. get() takes a view and a RetrofitManager
 * from their providers and calls the constructor without a members-injection step, so each get()
 * returns a new presenter.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachCommView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ICoachCommPresenterImp_Factory implements Factory<ICoachCommPresenterImp> {

    private final Provider<ICoachCommView> iCoachCommViewProvider;   
    private final Provider<RetrofitManager> retrofitManagerProvider;

    public ICoachCommPresenterImp_Factory(Provider<ICoachCommView> iCoachCommViewProvider, Provider<RetrofitManager> retrofitManagerProvider) {
        // These asserts run only when Java assertions are enabled; without them a null provider
        // fails on the first get().
        assert iCoachCommViewProvider != null;
        this.iCoachCommViewProvider = iCoachCommViewProvider;
        assert retrofitManagerProvider != null;
        this.retrofitManagerProvider = retrofitManagerProvider;
    }

    @Override
    public ICoachCommPresenterImp get() {
        return new ICoachCommPresenterImp(iCoachCommViewProvider.get(),retrofitManagerProvider.get());
    }

    public static Factory<ICoachCommPresenterImp> create(Provider<ICoachCommView> iCoachCommViewProvider, Provider<RetrofitManager> retrofitManagerProvider)
    {
        return new ICoachCommPresenterImp_Factory(iCoachCommViewProvider,retrofitManagerProvider);
    }
}
