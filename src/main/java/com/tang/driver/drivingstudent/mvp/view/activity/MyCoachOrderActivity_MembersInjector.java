/*
 * Sets the injected presenter field of MyCoachOrderActivity from a provider, following Dagger's
 * members-injector contract for that activity.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMCOrderPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCoachOrderActivity_MembersInjector implements MembersInjector<MyCoachOrderActivity> {
  private final Provider<IMCOrderPresenterImp> presenterImpProvider;

  public MyCoachOrderActivity_MembersInjector(Provider<IMCOrderPresenterImp> presenterImpProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<MyCoachOrderActivity> create(
      Provider<IMCOrderPresenterImp> presenterImpProvider) {
    return new MyCoachOrderActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(MyCoachOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances share one presenter depends on how
    // the provider is bound.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      MyCoachOrderActivity instance, Provider<IMCOrderPresenterImp> presenterImpProvider) {
    // Makes the same assignment as injectMembers, but with no null check on instance.
    instance.presenterImp = presenterImpProvider.get();
  }
}
