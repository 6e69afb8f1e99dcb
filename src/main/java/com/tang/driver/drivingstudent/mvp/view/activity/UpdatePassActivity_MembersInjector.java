/*
 * Dagger members injector for the password screen: it fills the package-private presenterImp field
 * on UpdatePassActivity with a fresh value from the supplied Provider. injectMembers throws on a
 * null activity. The static injectPresenterImp does the same assignment without the null check.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IUpdatePassPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePassActivity_MembersInjector implements MembersInjector<UpdatePassActivity> {
    private final Provider<IUpdatePassPresenterImp> presenterImpProvider;

    public UpdatePassActivity_MembersInjector(Provider<IUpdatePassPresenterImp> presenterImpProvider) {
        // This check only runs when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later at get().
        assert presenterImpProvider != null;
        this.presenterImpProvider = presenterImpProvider;
    }

    public static MembersInjector<UpdatePassActivity> create(Provider<IUpdatePassPresenterImp> presenterImpProvider) {
        return new UpdatePassActivity_MembersInjector(presenterImpProvider);
    }

    @Override
    public void injectMembers(UpdatePassActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenterImp = presenterImpProvider.get();
    }

    public static void injectPresenterImp(
            UpdatePassActivity instance, Provider<IUpdatePassPresenterImp> presenterImpProvider) {
        instance.presenterImp = presenterImpProvider.get();
    }
}
