/*
 * Provider Dagger uses to obtain ICommiDetailView; each get delegates to
 * CommiDetailModule.getiCommiDetailView and rejects a null result.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.ICommiDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommiDetailModule_GetiCommiDetailViewFactory implements Factory<ICommiDetailView> {
  private final CommiDetailModule module;

  public CommiDetailModule_GetiCommiDetailViewFactory(CommiDetailModule module) {
    // Runs only with Java assertions enabled; without them a null module surfaces as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ICommiDetailView get() {
    // Throws NullPointerException with this message when the module returns null, since the
    // provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.getiCommiDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call creates a new factory around the given module.
   */
  public static Factory<ICommiDetailView> create(CommiDetailModule module) {
    return new CommiDetailModule_GetiCommiDetailViewFactory(module);
  }
}
