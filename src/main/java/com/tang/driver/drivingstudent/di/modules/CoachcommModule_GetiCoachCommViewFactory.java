/*
 * Provider Dagger calls for ICoachCommView, forwarding each get to
 * CoachcommModule.getiCoachCommView and refusing null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.ICoachCommView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoachcommModule_GetiCoachCommViewFactory implements Factory<ICoachCommView> {
  private final CoachcommModule module;

  public CoachcommModule_GetiCoachCommViewFactory(CoachcommModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module fails later inside
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ICoachCommView get() {
    // Raises NullPointerException with this message if the module returns null, because the
    // provides method is not @Nullable.
    return Preconditions.checkNotNull(
        module.getiCoachCommView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory wrapping the module on each call.
   */
  public static Factory<ICoachCommView> create(CoachcommModule module) {
    return new CoachcommModule_GetiCoachCommViewFactory(module);
  }
}
