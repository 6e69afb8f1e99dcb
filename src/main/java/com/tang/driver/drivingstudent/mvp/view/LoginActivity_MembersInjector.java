/*
 * Sets LoginActivity's mILoginpresenterImp from a Provider of ILoginpresenterImp. Both
 * injectMembers and the static injectMILoginpresenterImp assign whatever the provider's get()
 * returns. injectMembers throws NullPointerException when given a null activity.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.ILoginpresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ILoginpresenterImp> mILoginpresenterImpProvider;

  public LoginActivity_MembersInjector(
      Provider<ILoginpresenterImp> mILoginpresenterImpProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider goes unnoticed
    // until get() is called.
    assert mILoginpresenterImpProvider != null;
    this.mILoginpresenterImpProvider = mILoginpresenterImpProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ILoginpresenterImp> mILoginpresenterImpProvider) {
    return new LoginActivity_MembersInjector(mILoginpresenterImpProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILoginpresenterImp = mILoginpresenterImpProvider.get();
  }

  public static void injectMILoginpresenterImp(
      LoginActivity instance, Provider<ILoginpresenterImp> mILoginpresenterImpProvider) {
    instance.mILoginpresenterImp = mILoginpresenterImpProvider.get();
  }
}
