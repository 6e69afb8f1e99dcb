/*
 * Supplies ILaunchView by calling LaunchModule.provideLaunchView on each get. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create only
 * wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.ILaunchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchModule_ProvideLaunchViewFactory implements Factory<ILaunchView> {
  private final LaunchModule module;

  public LaunchModule_ProvideLaunchViewFactory(LaunchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ILaunchView get() {
    return Preconditions.checkNotNull(
        module.provideLaunchView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILaunchView> create(LaunchModule module) {
    return new LaunchModule_ProvideLaunchViewFactory(module);
  }
}
