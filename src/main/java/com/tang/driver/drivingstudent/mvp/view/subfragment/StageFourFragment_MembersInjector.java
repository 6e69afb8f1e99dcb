/*
 * Dagger members injector for StageFourFragment that sets its presenterImp field from a Provider.
 * create wraps a provider in a new injector. injectMembers rejects a null fragment with a
 * NullPointerException before assigning, and the static injectPresenterImp makes the same
 * assignment with no null check.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageFourPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StageFourFragment_MembersInjector implements MembersInjector<StageFourFragment> {
  private final Provider<IStageFourPresenterImp> presenterImpProvider;

  public StageFourFragment_MembersInjector(Provider<IStageFourPresenterImp> presenterImpProvider) {
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<StageFourFragment> create(
      Provider<IStageFourPresenterImp> presenterImpProvider) {
    return new StageFourFragment_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(StageFourFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection, so whether fragments share a presenter depends on the
    // provider's binding.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      StageFourFragment instance, Provider<IStageFourPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
