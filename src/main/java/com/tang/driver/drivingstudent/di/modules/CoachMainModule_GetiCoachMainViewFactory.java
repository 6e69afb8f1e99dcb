/*
 * Provider Dagger uses for ICoachMainView; each get delegates to CoachMainModule.getiCoachMainView
 * and rejects a null result.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.ICoachMainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoachMainModule_GetiCoachMainViewFactory implements Factory<ICoachMainView> {
  private final CoachMainModule module;

  public CoachMainModule_GetiCoachMainViewFactory(CoachMainModule module) {
    // Evaluated only when Java assertions are on; otherwise a null module shows up as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ICoachMainView get() {
    // Throws NullPointerException with this message when the module yields null, as the provides
    // method is not @Nullable.
    return Preconditions.checkNotNull(
        module.getiCoachMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a fresh factory each time it is called.
   */
  public static Factory<ICoachMainView> create(CoachMainModule module) {
    return new CoachMainModule_GetiCoachMainViewFactory(module);
  }
}
