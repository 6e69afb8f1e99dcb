/*
 * Sets InComeActivity's @Inject presenterImp field from a Provider. It asks the provider for a new
 * get() on every injection.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IIncomePresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InComeActivity_MembersInjector implements MembersInjector<InComeActivity> {
  private final Provider<IIncomePresenterImp> presenterImpProvider;

  public InComeActivity_MembersInjector(Provider<IIncomePresenterImp> presenterImpProvider) {
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<InComeActivity> create(
      Provider<IIncomePresenterImp> presenterImpProvider) {
    return new InComeActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(InComeActivity instance) {
    // Fails fast on a null target. The static injectPresenterImp below skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      InComeActivity instance, Provider<IIncomePresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
