/*
 * Supplies IStuFraPresenterImp instances from a RetrofitManager provider and a view provider.
 * Unlike the two stage factories, it runs no member injection, so get() returns the new presenter
 * straight from the constructor, building a fresh one on each call.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IStuFragmentView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IStuFraPresenterImp_Factory implements Factory<IStuFraPresenterImp>
{
    private final Provider<RetrofitManager> retrofitManagerProvider;
    private final Provider<IStuFragmentView> iStuFragmentViewProvider;

    public IStuFraPresenterImp_Factory(
            Provider<RetrofitManager> retrofitManagerProvider,
            Provider<IStuFragmentView> iStuFragmentViewProvider) {
        // These checks run only when Java assertions are enabled.
        assert retrofitManagerProvider != null;
        this.retrofitManagerProvider = retrofitManagerProvider;
        assert iStuFragmentViewProvider != null;
        this.iStuFragmentViewProvider = iStuFragmentViewProvider;
    }

    @Override
    public IStuFraPresenterImp get() {
        return new IStuFraPresenterImp(retrofitManagerProvider.get(), iStuFragmentViewProvider.get());
    }

    public static Factory<IStuFraPresenterImp> create(
            Provider<RetrofitManager> retrofitManagerProvider,
            Provider<IStuFragmentView> iStuFragmentViewProvider) {
        return new IStuFraPresenterImp_Factory(retrofitManagerProvider, iStuFragmentViewProvider);
    }
}
