/*
 * Injects CoachMainActivity's package-private presenterImp field from the Provider given at
 * construction, so it has to sit in the activity's package. injectMembers rejects a null activity,
 * while the static injectPresenterImp assigns without that check.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachMainPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoachMainActivity_MembersInjector implements MembersInjector<CoachMainActivity> {
  private final Provider<ICoachMainPresenterImp> presenterImpProvider;

  public CoachMainActivity_MembersInjector(Provider<ICoachMainPresenterImp> presenterImpProvider) {  
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<CoachMainActivity> create(Provider<ICoachMainPresenterImp> presenterImpProvider) {  
      return new CoachMainActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(CoachMainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so whether the activity shares a presenter instance depends on
    // how the provider is scoped.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(CoachMainActivity instance, Provider<ICoachMainPresenterImp> presenterImpProvider) {  
    instance.presenterImp = presenterImpProvider.get();
  }
}
