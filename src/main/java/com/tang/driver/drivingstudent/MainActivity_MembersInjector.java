/*
 * Supplies MainActivity's presenterImp field from a Provider. create wraps the provider in an
 * injector, and both injectMembers and the static injectPresenterImp ask the provider for a value
 * on every call and write it into the activity's field.
 */
package com.tang.driver.drivingstudent;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMainPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills presenterImp from the provider each time an instance is injected.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IMainPresenterImp> presenterImpProvider;

  public MainActivity_MembersInjector(Provider<IMainPresenterImp> presenterImpProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider fails later
    // at get().
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IMainPresenterImp> presenterImpProvider) {
    return new MainActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance fails on the field write.
   */
  public static void injectPresenterImp(MainActivity instance, Provider<IMainPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
