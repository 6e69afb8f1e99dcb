/*
 * Dagger members injector that fills SetPassActivity's package-private presenterImp field from a
 * Provider. injectMembers throws NullPointerException for a null activity. The static
 * injectPresenterImp does the same assignment without that check.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISetPassPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPassActivity_MembersInjector implements MembersInjector<SetPassActivity> {
    private final Provider<ISetPassPresenterImp> presenterImpProvider;

    public SetPassActivity_MembersInjector(Provider<ISetPassPresenterImp> presenterImpProvider) {
        // Runs only when the JVM has assertions enabled; otherwise a null provider fails later, in
        // injectMembers.
        assert presenterImpProvider != null;
        this.presenterImpProvider = presenterImpProvider;
    }

    public static MembersInjector<SetPassActivity> create(Provider<ISetPassPresenterImp> presenterImpProvider) {
        return new SetPassActivity_MembersInjector(presenterImpProvider);
    }

    @Override
    public void injectMembers(SetPassActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider for an instance on each injection.
        instance.presenterImp = presenterImpProvider.get();
    }

    public static void injectPresenterImp(SetPassActivity instance, Provider<ISetPassPresenterImp> presenterImpProvider) {
        instance.presenterImp = presenterImpProvider.get();
    }
}
