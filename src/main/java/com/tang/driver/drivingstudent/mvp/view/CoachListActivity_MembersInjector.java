/*
 * Dagger members injector that fills CoachListActivity.presenterImp from a provider: create wraps
 * the provider, injectMembers fills a given activity, and injectPresenterImp does the same with a
 * provider passed in.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachListPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoachListActivity_MembersInjector implements MembersInjector<CoachListActivity> {
  private final Provider<ICoachListPresenterImp> presenterImpProvider;

  public CoachListActivity_MembersInjector(Provider<ICoachListPresenterImp> presenterImpProvider) {  
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<CoachListActivity> create(Provider<ICoachListPresenterImp> presenterImpProvider) {  
    return new CoachListActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(CoachListActivity instance) {  
    // A null activity fails here with NullPointerException, while injectPresenterImp has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(CoachListActivity instance, Provider<ICoachListPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
