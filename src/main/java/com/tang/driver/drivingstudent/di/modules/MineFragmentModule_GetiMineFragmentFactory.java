/*
 * Supplies IMineFragment by calling MineFragmentModule.getiMineFragment on each get. A null result
 * makes Preconditions.checkNotNull throw a NullPointerException with the given message. create
 * only wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IMineFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineFragmentModule_GetiMineFragmentFactory implements Factory<IMineFragment> {
  private final MineFragmentModule module;

  public MineFragmentModule_GetiMineFragmentFactory(MineFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMineFragment get() {
    return Preconditions.checkNotNull(
        module.getiMineFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMineFragment> create(MineFragmentModule module) {
    return new MineFragmentModule_GetiMineFragmentFactory(module);
  }
}
