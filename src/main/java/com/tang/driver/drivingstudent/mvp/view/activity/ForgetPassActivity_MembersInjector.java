/*
 * Sets ForgetPassActivity's @Inject presenterImp field from a Provider. Both injectMembers and
 * injectPresenterImp ask the provider for an instance on every call.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IForgetPassPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPassActivity_MembersInjector implements MembersInjector<ForgetPassActivity> {
  private final Provider<IForgetPassPresenterImp> presenterImpProvider;

  public ForgetPassActivity_MembersInjector(
      Provider<IForgetPassPresenterImp> presenterImpProvider) {
    // A Java assert only runs when assertions are enabled, so otherwise a null provider would fail
    // only later, at get().
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<ForgetPassActivity> create(
      Provider<IForgetPassPresenterImp> presenterImpProvider) {
    return new ForgetPassActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(ForgetPassActivity instance) {
    // Rejects a null target before it touches the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  /**
   * Static form that sets the same field without the null check.
   */
  public static void injectPresenterImp(
      ForgetPassActivity instance, Provider<IForgetPassPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
