/*
 * Fills CommiDetailActivity's presenterImp field from a Provider, either through a MembersInjector
 * instance or through a static helper. Each injection calls get() again, so whether the same
 * presenter comes back depends on how the provider is bound.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICommiDPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommiDetailActivity_MembersInjector
    implements MembersInjector<CommiDetailActivity> {
  private final Provider<ICommiDPresenterImp> presenterImpProvider;

  public CommiDetailActivity_MembersInjector(
      Provider<ICommiDPresenterImp> presenterImpProvider) {
    // The assert only runs when Java assertions are enabled; without them a null provider is
    // stored as is.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<CommiDetailActivity> create(
      Provider<ICommiDPresenterImp> presenterImpProvider) {
    return new CommiDetailActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(CommiDetailActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does not check the instance for null.
   */
  public static void injectPresenterImp(
      CommiDetailActivity instance, Provider<ICommiDPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
