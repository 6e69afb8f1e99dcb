/*
 * Sets MyRecomActivity's presenterImp field from a Provider. injectMembers rejects a null activity
 * with a NullPointerException, while the static injectPresenterImp assigns the field directly
 * without that check.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMyRecomPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRecomActivity_MembersInjector implements MembersInjector<MyRecomActivity> {
  private final Provider<IMyRecomPresenterImp> presenterImpProvider;

  public MyRecomActivity_MembersInjector(Provider<IMyRecomPresenterImp> presenterImpProvider) {  
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<MyRecomActivity> create(
      Provider<IMyRecomPresenterImp> presenterImpProvider) {  
    return new MyRecomActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(MyRecomActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so whether the activity gets a shared presenter or a new
    // one is decided by the provider.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      MyRecomActivity instance, Provider<IMyRecomPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
