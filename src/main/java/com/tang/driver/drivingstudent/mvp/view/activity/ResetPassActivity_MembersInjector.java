/*
 * Fills ResetPassActivity's presenterImp field from a Provider. A DI component creates it with
 * create and calls injectMembers from the inject call in the activity's onCreate. The static
 * injectPresenterImp sets the same field but skips the null check on the instance.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IResetPassPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPassActivity_MembersInjector implements MembersInjector<ResetPassActivity> {
  private final Provider<IResetPassPresenterImp> presenterImpProvider;

  public ResetPassActivity_MembersInjector(Provider<IResetPassPresenterImp> presenterImpProvider) {  
    // This assert takes effect only with assertions enabled; otherwise a null provider surfaces in
    // injectMembers.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<ResetPassActivity> create(Provider<IResetPassPresenterImp> presenterImpProvider) {
    return new ResetPassActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(ResetPassActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get, so the provider's scoping decides whether a fresh presenter is
    // made per activity.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      ResetPassActivity instance, Provider<IResetPassPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
