/*
 * Factory returning the deposit history view held by DepositHisModule. Every get calls
 * getiDepositHisView again and throws NullPointerException if the result is null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IDepositHisView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepositHisModule_GetiDepositHisViewFactory implements Factory<IDepositHisView> {
  private final DepositHisModule module;

  public DepositHisModule_GetiDepositHisViewFactory(DepositHisModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null from the module is caught here, at first use, rather than when the factory is created.
   */
  @Override
  public IDepositHisView get() {
    return Preconditions.checkNotNull(
        module.getiDepositHisView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDepositHisView> create(DepositHisModule module) {
    return new DepositHisModule_GetiDepositHisViewFactory(module);
  }
}
