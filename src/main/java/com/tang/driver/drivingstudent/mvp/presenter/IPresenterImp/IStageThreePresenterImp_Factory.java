/*
 * Builds IStageThreePresenterImp instances for Dagger. It holds one Provider for each constructor
 * argument plus a MembersInjector. Each get() asks every provider for a value, constructs the
 * presenter, then runs member injection on the new object. The static create method wraps the
 * constructor with the same argument order.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageThreeFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IStageThreePresenterImp_Factory implements Factory<IStageThreePresenterImp>
{
    /**
     * Applied to each newly built presenter after its constructor returns.
     */
    private final MembersInjector<IStageThreePresenterImp> iStageThreePresenterImpMembersInjector;
    private final Provider<IStageThreeFragment> iStageThreeFragmentProvider;
    private final Provider<RetrofitManager> retrofitManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Context> contextProvider;

    public IStageThreePresenterImp_Factory(
            MembersInjector<IStageThreePresenterImp> iStageThreePresenterImpMembersInjector,
            Provider<IStageThreeFragment> iStageThreeFragmentProvider,
            Provider<RetrofitManager> retrofitManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<Context> contextProvider) {
        // These null checks run only when Java assertions are enabled. Without them, a null
        // provider is stored as it is and fails only when get() dereferences it.
        assert iStageThreePresenterImpMembersInjector != null;
        this.iStageThreePresenterImpMembersInjector = iStageThreePresenterImpMembersInjector;
        assert iStageThreeFragmentProvider != null;
        this.iStageThreeFragmentProvider = iStageThreeFragmentProvider;
        assert retrofitManagerProvider != null;
        this.retrofitManagerProvider = retrofitManagerProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IStageThreePresenterImp get() {
        // The arguments are read in the constructor's parameter order: view, RetrofitManager,
        // SharedPreferences, Context. Every get() call builds a new presenter. Whether the
        // dependencies are shared between presenters depends on the scopes of the providers.
        return MembersInjectors.injectMembers(
                iStageThreePresenterImpMembersInjector,
                new IStageThreePresenterImp(
                        iStageThreeFragmentProvider.get(),
                        retrofitManagerProvider.get(),
                        sharedPreferencesProvider.get(),
                        contextProvider.get()));
    }

    /**
     * Same parameter order as the constructor, so callers can swap between the two forms without
     * reordering.
     */
    public static Factory<IStageThreePresenterImp> create(
            MembersInjector<IStageThreePresenterImp> iStageThreePresenterImpMembersInjector,
            Provider<IStageThreeFragment> iStageThreeFragmentProvider,
            Provider<RetrofitManager> retrofitManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<Context> contextProvider) {
        return new IStageThreePresenterImp_Factory(
                iStageThreePresenterImpMembersInjector,
                iStageThreeFragmentProvider,
                retrofitManagerProvider,
                sharedPreferencesProvider,
                contextProvider);
    }
}
