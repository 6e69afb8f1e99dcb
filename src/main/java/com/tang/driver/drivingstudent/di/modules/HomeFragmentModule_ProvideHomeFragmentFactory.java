/*
 * Factory behind the home fragment view: get calls provideHomeFragment on the held module and
 * throws NullPointerException if it returns null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IHomeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentModule_ProvideHomeFragmentFactory implements Factory<IHomeFragment> {
  private final HomeFragmentModule module;

  public HomeFragmentModule_ProvideHomeFragmentFactory(HomeFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Returns a value at most once per DaggerHomeFMComponent, because that component wraps this
   * factory in DoubleCheck and reuses the first result.
   */
  @Override
  public IHomeFragment get() {
    return Preconditions.checkNotNull(
        module.provideHomeFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHomeFragment> create(HomeFragmentModule module) {
    return new HomeFragmentModule_ProvideHomeFragmentFactory(module);
  }
}
