/*
 * Builds IStageTwoPresenterImp instances for Dagger from one Provider per constructor argument and
 * a MembersInjector. Each get() takes a value from every provider, constructs the presenter, then
 * runs member injection on it. The static create method wraps the constructor with the same
 * argument order.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageTwoFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IStageTwoPresenterImp_Factory implements Factory<IStageTwoPresenterImp>
{
    private final MembersInjector<IStageTwoPresenterImp> iStageTwoPresenterImpMembersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> retrofitManagerProvider;
    private final Provider<IStageTwoFragment> iStageTwoFragmentProvider;
    /**
     * Supplies the SharedPreferences passed as the presenter's last constructor argument.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public IStageTwoPresenterImp_Factory(
            MembersInjector<IStageTwoPresenterImp> iStageTwoPresenterImpMembersInjector,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> retrofitManagerProvider,
            Provider<IStageTwoFragment> iStageTwoFragmentProvider,
            Provider<SharedPreferences> preferencesProvider) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider fails
        // only when get() dereferences it.
        assert iStageTwoPresenterImpMembersInjector != null;
        this.iStageTwoPresenterImpMembersInjector = iStageTwoPresenterImpMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert retrofitManagerProvider != null;
        this.retrofitManagerProvider = retrofitManagerProvider;
        assert iStageTwoFragmentProvider != null;
        this.iStageTwoFragmentProvider = iStageTwoFragmentProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public IStageTwoPresenterImp get() {
        // The arguments follow this presenter's own parameter order: Context, RetrofitManager,
        // view, SharedPreferences. This order differs from IStageThreePresenterImp_Factory. Every
        // get() call builds a new presenter.
        return MembersInjectors.injectMembers(
                iStageTwoPresenterImpMembersInjector,
                new IStageTwoPresenterImp(
                        contextProvider.get(),
                        retrofitManagerProvider.get(),
                        iStageTwoFragmentProvider.get(),
                        preferencesProvider.get()));
    }

    /**
     * Static shorthand for the constructor, with the same argument order.
     */
    public static Factory<IStageTwoPresenterImp> create(
            MembersInjector<IStageTwoPresenterImp> iStageTwoPresenterImpMembersInjector,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> retrofitManagerProvider,
            Provider<IStageTwoFragment> iStageTwoFragmentProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new IStageTwoPresenterImp_Factory(
                iStageTwoPresenterImpMembersInjector,
                contextProvider,
                retrofitManagerProvider,
                iStageTwoFragmentProvider,
                preferencesProvider);
    }
}
