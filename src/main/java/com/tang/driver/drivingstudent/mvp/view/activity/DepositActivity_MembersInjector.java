/*
 * Fills the presenterImp field of a DepositActivity from a Provider, taking a fresh get() from the
 * provider on each injection.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDepositPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositActivity_MembersInjector implements MembersInjector<DepositActivity> {
    private final Provider<IDepositPresenterImp> presenterImpProvider;

    public DepositActivity_MembersInjector(Provider<IDepositPresenterImp> presenterImpProvider) {
        // The provider is checked only by an assert, which runs only when assertions are enabled.
        assert presenterImpProvider != null;
        this.presenterImpProvider = presenterImpProvider;
    }

    public static MembersInjector<DepositActivity> create(Provider<IDepositPresenterImp> presenterImpProvider) {
        return new DepositActivity_MembersInjector(presenterImpProvider);
    }

    @Override
    public void injectMembers(DepositActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenterImp = presenterImpProvider.get();
    }

    /**
     * Static form of the same assignment, with no null check on instance.
     */
    public static void injectPresenterImp(DepositActivity instance, Provider<IDepositPresenterImp> presenterImpProvider) {
        instance.presenterImp = presenterImpProvider.get();
    }
}
