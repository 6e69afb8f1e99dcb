/*
 * Sets the activity's presenterImp field from a provider. The field is package-private, so this
 * injector in the same package can assign it directly. Each injection calls the provider once.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRegDetailPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills presenterImp from the provider each time an instance is injected.
 */
public final class RegDetailActivity_MembersInjector implements MembersInjector<RegDetailActivity> {
  private final Provider<IRegDetailPresenterImp> presenterImpProvider;

  public RegDetailActivity_MembersInjector(Provider<IRegDetailPresenterImp> presenterImpProvider) {
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<RegDetailActivity> create(Provider<IRegDetailPresenterImp> presenterImpProvider) {
    return new RegDetailActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(RegDetailActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  /**
   * Unlike injectMembers, this static form makes no null check on instance.
   */
  public static void injectPresenterImp(RegDetailActivity instance, Provider<IRegDetailPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
