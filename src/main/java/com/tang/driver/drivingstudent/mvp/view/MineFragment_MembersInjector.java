/*
 * Sets MineFragment's presenterImp field to the value returned by a Provider of
 * IMineFMPresenterImp. The Provider can be held by an instance built with create() and used
 * through injectMembers, or passed per call to the static injectPresenterImp.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMineFMPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<IMineFMPresenterImp> presenterImpProvider;

  public MineFragment_MembersInjector(Provider<IMineFMPresenterImp> presenterImpProvider) {
    // The assert runs only when the JVM enables assertions; otherwise a null provider fails later
    // at get().
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<IMineFMPresenterImp> presenterImpProvider) {
    return new MineFragment_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Fails fast on a null fragment; injectPresenterImp has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly, which works because presenterImp is package-private.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      MineFragment instance, Provider<IMineFMPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
