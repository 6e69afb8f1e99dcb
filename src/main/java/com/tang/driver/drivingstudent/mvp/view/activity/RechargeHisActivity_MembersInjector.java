/*
 * Fills RechargeHisActivity's presenterImp field from a Provider. A DI component builds it with
 * create and calls injectMembers, which is what component.inject(activity) does in the activity's
 * onCreate. The static injectPresenterImp sets the same field without the null check.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRecHisPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeHisActivity_MembersInjector implements MembersInjector<RechargeHisActivity> {
  private final Provider<IRecHisPresenterImp> presenterImpProvider;

  public RechargeHisActivity_MembersInjector(Provider<IRecHisPresenterImp> presenterImpProvider) {  
    // This assert takes effect only when assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<RechargeHisActivity> create(Provider<IRecHisPresenterImp> presenterImpProvider) {
    return new RechargeHisActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(RechargeHisActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether activities share one presenter depends on how the
    // provider is scoped.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      RechargeHisActivity instance, Provider<IRecHisPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
