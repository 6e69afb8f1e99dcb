/*
 * Wraps a RechargeHisModule as a Dagger Factory of IRechargeHisView. Every get delegates to
 * getiRechargeHisView and rejects a null result before returning it.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeHisView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeHisModule_GetiRechargeHisViewFactory
    implements Factory<IRechargeHisView> {
  private final RechargeHisModule module;

  public RechargeHisModule_GetiRechargeHisViewFactory(RechargeHisModule module) {
    // Active only when assertions are enabled; without them a null module is stored and fails on
    // the first get instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public IRechargeHisView get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.getiRechargeHisView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRechargeHisView> create(RechargeHisModule module) {
    return new RechargeHisModule_GetiRechargeHisViewFactory(module);
  }
}
