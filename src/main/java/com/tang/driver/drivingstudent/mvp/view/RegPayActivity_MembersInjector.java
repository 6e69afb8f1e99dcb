/*
 * Fills the presenterImp field of a RegPayActivity from a Provider. Each injection calls get()
 * again, so whether activities share a presenter depends on the provider's scope.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRegPayPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegPayActivity_MembersInjector implements MembersInjector<RegPayActivity> {
  private final Provider<IRegPayPresenterImp> presenterImpProvider;

  public RegPayActivity_MembersInjector(Provider<IRegPayPresenterImp> presenterImpProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<RegPayActivity> create(
      Provider<IRegPayPresenterImp> presenterImpProvider) {
    return new RegPayActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(RegPayActivity instance) {
    // A null activity fails fast with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check on the activity.
   */
  public static void injectPresenterImp(
      RegPayActivity instance, Provider<IRegPayPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
