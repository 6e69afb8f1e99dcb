/*
 * Sets the presenterImp field of a PayForCoachActivity from a Provider stored at construction.
 * injectMembers rejects a null activity first, while the static injectPresenterImp writes the same
 * field from a caller-supplied provider with no null check. Each call to either method takes a
 * fresh get() from the provider.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPayCoachPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayForCoachActivity_MembersInjector implements MembersInjector<PayForCoachActivity> {
  private final Provider<IPayCoachPresenterImp> presenterImpProvider;

  public PayForCoachActivity_MembersInjector(Provider<IPayCoachPresenterImp> presenterImpProvider) {
    // The assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and it fails with a NullPointerException at the first get().
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<PayForCoachActivity> create(
      Provider<IPayCoachPresenterImp> presenterImpProvider) {
    return new PayForCoachActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(PayForCoachActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      PayForCoachActivity instance, Provider<IPayCoachPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
