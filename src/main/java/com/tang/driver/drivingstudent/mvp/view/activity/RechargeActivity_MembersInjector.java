/*
 * Assigns RechargeActivity.presenterImp from a Provider kept since construction. injectMembers
 * throws a NullPointerException for a null activity and otherwise stores one get() result. The
 * static injectPresenterImp stores a get() from whatever provider it is handed, without the null
 * check.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRechargePresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<IRechargePresenterImp> presenterImpProvider;

  public RechargeActivity_MembersInjector(Provider<IRechargePresenterImp> presenterImpProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is kept and fails at
    // the first get().
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<IRechargePresenterImp> presenterImpProvider) {
    return new RechargeActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      RechargeActivity instance, Provider<IRechargePresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
