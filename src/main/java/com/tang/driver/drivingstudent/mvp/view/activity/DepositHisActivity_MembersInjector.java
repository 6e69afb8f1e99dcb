/*
 * Sets the presenterImp field of a DepositHisActivity, which that activity's Dagger component uses
 * in onCreate. The Provider of IDepHisPresenterImp is kept from construction, and get is called
 * once per injection. Whether each activity gets a new presenter therefore depends on the provider
 * supplied.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDepHisPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositHisActivity_MembersInjector implements MembersInjector<DepositHisActivity> {
    private final Provider<IDepHisPresenterImp> presenterImpProvider;

    public DepositHisActivity_MembersInjector(Provider<IDepHisPresenterImp> presenterImpProvider) {
        // Checked only when assertions are enabled. Otherwise a null provider is accepted and the
        // failure appears during injection.
        assert presenterImpProvider != null;
        this.presenterImpProvider = presenterImpProvider;
    }

    public static MembersInjector<DepositHisActivity> create(Provider<IDepHisPresenterImp> presenterImpProvider) {
        return new DepositHisActivity_MembersInjector(presenterImpProvider);
    }

    @Override
    public void injectMembers(DepositHisActivity instance) {
        // A null activity throws before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenterImp = presenterImpProvider.get();
        }
    }

    /**
     * Same assignment as injectMembers, made through a provider passed per call instead of the
     * stored one.
     */
    public static void injectPresenterImp(DepositHisActivity instance, Provider<IDepHisPresenterImp> presenterImpProvider) {
        instance.presenterImp = presenterImpProvider.get();
    }
}
