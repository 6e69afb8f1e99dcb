/*
 * Dagger members injector that fills SetPayActivity's package-private presenterImp field from a
 * Provider. injectMembers throws NullPointerException for a null activity. The static
 * injectPresenterImp does the same assignment without that check.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISetPayPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPayActivity_MembersInjector implements MembersInjector<SetPayActivity> {
    private final Provider<ISetPayPresenterImp> presenterImpProvider;

    public SetPayActivity_MembersInjector(Provider<ISetPayPresenterImp> presenterImpProvider) {
        // Checked only when assertions are enabled in the JVM.
        assert presenterImpProvider != null;
        this.presenterImpProvider = presenterImpProvider;
    }

    public static MembersInjector<SetPayActivity> create(Provider<ISetPayPresenterImp> presenterImpProvider) {
        return new SetPayActivity_MembersInjector(presenterImpProvider);
    }

    @Override
    public void injectMembers(SetPayActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a fresh get() from the provider on each injection.
        instance.presenterImp = presenterImpProvider.get();
    }

    public static void injectPresenterImp(SetPayActivity instance, Provider<ISetPayPresenterImp> presenterImpProvider) {
        instance.presenterImp = presenterImpProvider.get();
    }
}
