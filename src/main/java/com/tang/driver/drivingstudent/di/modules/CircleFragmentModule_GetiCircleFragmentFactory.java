/*
 * Provider that Dagger calls to obtain ICircleFragment, delegating each get to
 * CircleFragmentModule.getiCircleFragment and rejecting null results.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.ICircleFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleFragmentModule_GetiCircleFragmentFactory implements Factory<ICircleFragment> {
  private final CircleFragmentModule module;

  public CircleFragmentModule_GetiCircleFragmentFactory(CircleFragmentModule module) {
    // Only checked when Java assertions are enabled; otherwise a null module surfaces later as a
    // NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ICircleFragment get() {
    // Throws NullPointerException with this message if the module returns null, because the
    // provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.getiCircleFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call wraps the given module in a new factory instance.
   */
  public static Factory<ICircleFragment> create(CircleFragmentModule module) {
    return new CircleFragmentModule_GetiCircleFragmentFactory(module);
  }
}
