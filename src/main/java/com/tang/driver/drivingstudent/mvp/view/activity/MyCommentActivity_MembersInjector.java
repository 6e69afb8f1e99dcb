/*
 * Fills MyCommentActivity's injected presenter field from a provider, implementing Dagger's
 * members-injector interface for that activity.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMyCommPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCommentActivity_MembersInjector implements MembersInjector<MyCommentActivity> {
  private final Provider<IMyCommPresenterImp> presenterImpProvider;

  public MyCommentActivity_MembersInjector(Provider<IMyCommPresenterImp> presenterImpProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<MyCommentActivity> create(
      Provider<IMyCommPresenterImp> presenterImpProvider) {
    return new MyCommentActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(MyCommentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; whether the presenter is shared depends on the provider's
    // binding.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      MyCommentActivity instance, Provider<IMyCommPresenterImp> presenterImpProvider) {
    // Makes the same assignment as injectMembers, but without the null check on instance.
    instance.presenterImp = presenterImpProvider.get();
  }
}
