/*
 * Sets the fragment's presenterImp from a Provider. create and the constructor wrap the provider,
 * and injectMembers rejects a null target, then assigns provider.get(). The static
 * injectPresenterImp does the same assignment without that check.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageTwoPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StageTwoFragment_MembersInjector implements MembersInjector<StageTwoFragment> {
  private final Provider<IStageTwoPresenterImp> presenterImpProvider;

  public StageTwoFragment_MembersInjector(Provider<IStageTwoPresenterImp> presenterImpProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first get.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<StageTwoFragment> create(
      Provider<IStageTwoPresenterImp> presenterImpProvider) {
    return new StageTwoFragment_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(StageTwoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      StageTwoFragment instance, Provider<IStageTwoPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
