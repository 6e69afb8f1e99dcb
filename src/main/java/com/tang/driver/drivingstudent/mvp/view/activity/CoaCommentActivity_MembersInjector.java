/*
 * Supplies CoaCommentActivity's presenter: it holds a provider, and both injectMembers and the
 * static injectPresenterImp write a presenter taken from provider.get() into the activity's
 * presenterImp field.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachCommPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoaCommentActivity_MembersInjector implements MembersInjector<CoaCommentActivity> {
  private final Provider<ICoachCommPresenterImp> presenterImpProvider;

  public CoaCommentActivity_MembersInjector(Provider<ICoachCommPresenterImp> presenterImpProvider) {
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<CoaCommentActivity> create(
      Provider<ICoachCommPresenterImp> presenterImpProvider) {
    return new CoaCommentActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(CoaCommentActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      CoaCommentActivity instance, Provider<ICoachCommPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
