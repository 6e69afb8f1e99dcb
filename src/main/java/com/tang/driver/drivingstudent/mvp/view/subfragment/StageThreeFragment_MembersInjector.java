/*
 * Fills StageThreeFragment's injected presenter field. It keeps a Provider, and each injection
 * assigns the result of that provider's get() to presenterImp.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageThreePresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StageThreeFragment_MembersInjector
    implements MembersInjector<StageThreeFragment> {
  private final Provider<IStageThreePresenterImp> presenterImpProvider;

  public StageThreeFragment_MembersInjector(Provider<IStageThreePresenterImp> presenterImpProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<StageThreeFragment> create(
      Provider<IStageThreePresenterImp> presenterImpProvider) {
      return new StageThreeFragment_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(StageThreeFragment instance) {
    // A null target is rejected with a NullPointerException, while the static injectPresenterImp
    // has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(StageThreeFragment instance,
      Provider<IStageThreePresenterImp> presenterImpProvider) {
    // Sets the field from the provider passed in, ignoring the one this injector holds.
    instance.presenterImp = presenterImpProvider.get();
  }
}
