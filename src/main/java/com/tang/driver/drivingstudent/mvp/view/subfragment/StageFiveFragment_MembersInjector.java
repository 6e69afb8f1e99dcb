/*
 * Sets StageFiveFragment.presenterImp from a Dagger Provider, either through injectMembers or the
 * static injectPresenterImp. The constructor asserts a non-null provider, which is checked only
 * with assertions enabled, and injectMembers throws NullPointerException for a null fragment. Each
 * call takes a new get() from the provider, so whether presenters are shared depends on the
 * provider.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageFivePresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StageFiveFragment_MembersInjector implements MembersInjector<StageFiveFragment> {
  private final Provider<IStageFivePresenterImp> presenterImpProvider;

  public StageFiveFragment_MembersInjector(Provider<IStageFivePresenterImp> presenterImpProvider) {
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<StageFiveFragment> create(
      Provider<IStageFivePresenterImp> presenterImpProvider) {
    return new StageFiveFragment_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(StageFiveFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      StageFiveFragment instance, Provider<IStageFivePresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
