/*
 * Sets the presenterImp field of a DepositDetailActivity from a Provider of IDeDetailPresenterImp.
 * The provider is captured once, through the constructor or create, and get is called on every
 * injection. Whether each activity gets its own presenter or a shared one therefore depends on the
 * provider that is passed in.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDeDetailPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositDetailActivity_MembersInjector implements MembersInjector<DepositDetailActivity> {
    private final Provider<IDeDetailPresenterImp> presenterImpProvider;

    public DepositDetailActivity_MembersInjector(Provider<IDeDetailPresenterImp> presenterImpProvider) {
        // The assert runs only when JVM assertions are enabled. Without them a null provider is
        // stored here and only fails later, when injection calls get.
        assert presenterImpProvider != null;
        this.presenterImpProvider = presenterImpProvider;
    }

    public static MembersInjector<DepositDetailActivity> create(Provider<IDeDetailPresenterImp> presenterImpProvider) {
        return new DepositDetailActivity_MembersInjector(presenterImpProvider);
    }

    @Override
    public void injectMembers(DepositDetailActivity instance) {
        // A null target throws before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenterImp = presenterImpProvider.get();
        }
    }

    /**
     * Static form of the same assignment, with no explicit null check on the instance.
     */
    public static void injectPresenterImp(DepositDetailActivity instance, Provider<IDeDetailPresenterImp> presenterImpProvider) {
        instance.presenterImp = presenterImpProvider.get();
    }
}
