/*
 * Sets the presenterImp field of a DoCommentActivity from a Provider of IDoCommentPresenterImp,
 * which that activity's Dagger component uses in onCreate before any presenter call. The provider
 * is stored at construction, and get runs once on each injection, so the provider decides whether
 * each activity gets its own presenter.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDoCommentPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoCommentActivity_MembersInjector implements MembersInjector<DoCommentActivity> {
    private final Provider<IDoCommentPresenterImp> presenterImpProvider;

    public DoCommentActivity_MembersInjector(Provider<IDoCommentPresenterImp> presenterImpProvider) {
        // Enforced only when assertions are enabled. With them off, a null provider is stored and
        // fails when injection calls get.
        assert presenterImpProvider != null;
        this.presenterImpProvider = presenterImpProvider;
    }

    public static MembersInjector<DoCommentActivity> create(Provider<IDoCommentPresenterImp> presenterImpProvider) {
        return new DoCommentActivity_MembersInjector(presenterImpProvider);
    }

    @Override
    public void injectMembers(DoCommentActivity instance) {
        // A null target throws NullPointerException before any presenter is obtained.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenterImp = presenterImpProvider.get();
        }
    }

    /**
     * Static form of the same assignment, taking the provider per call and making no explicit null
     * check.
     */
    public static void injectPresenterImp(DoCommentActivity instance, Provider<IDoCommentPresenterImp>
            presenterImpProvider) {
        instance.presenterImp = presenterImpProvider.get();
    }
}
