/*
 * Sets MeetCoachActivity's presenterImp field from a Provider; create wraps the provider, and each
 * injectMembers or injectPresenterImp call takes a fresh value from provider.get().
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMeetCoPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetCoachActivity_MembersInjector implements MembersInjector<MeetCoachActivity> {
  private final Provider<IMeetCoPresenterImp> presenterImpProvider;

  public MeetCoachActivity_MembersInjector(Provider<IMeetCoPresenterImp> presenterImpProvider) {
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<MeetCoachActivity> create(
      Provider<IMeetCoPresenterImp> presenterImpProvider) {
    return new MeetCoachActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(MeetCoachActivity instance) {
    // A null activity is rejected in injectMembers, while the static injectPresenterImp has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      MeetCoachActivity instance, Provider<IMeetCoPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
