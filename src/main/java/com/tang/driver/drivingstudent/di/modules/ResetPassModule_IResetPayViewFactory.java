/*
 * Exposes the IResetPayView of a ResetPassModule as a Dagger Factory. get calls iResetPayView on
 * the module each time and refuses a null result.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IResetPayView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPassModule_IResetPayViewFactory implements Factory<IResetPayView> {
  private final ResetPassModule module;

  public ResetPassModule_IResetPayViewFactory(ResetPassModule module) {
    // Enforced only with JVM assertions on; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IResetPayView get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.iResetPayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IResetPayView> create(ResetPassModule module) {
    return new ResetPassModule_IResetPayViewFactory(module);
  }
}
