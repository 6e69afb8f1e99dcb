/*
 * Provider Dagger calls to obtain IDepositDetailView; each get delegates to
 * DepositDetailModule.getiDepositDetailView and rejects null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IDepositDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepositDetailModule_GetiDepositDetailViewFactory
    implements Factory<IDepositDetailView> {
  private final DepositDetailModule module;

  public DepositDetailModule_GetiDepositDetailViewFactory(DepositDetailModule module) {
    // Checked only when Java assertions are on; otherwise a null module surfaces as a
    // NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IDepositDetailView get() {
    // Throws NullPointerException with this message if the module returns null, because the
    // provides method is not annotated @Nullable.
    return Preconditions.checkNotNull(
        module.getiDepositDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory wrapping the module each time it is called.
   */
  public static Factory<IDepositDetailView> create(DepositDetailModule module) {
    return new DepositDetailModule_GetiDepositDetailViewFactory(module);
  }
}
