/*
 * Serves the IRechargeView from a RechargeModule as a Dagger Factory. get re-reads the module on
 * each call and throws if it returns null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeModule_GetiRechargeViewFactory implements Factory<IRechargeView> {
  private final RechargeModule module;

  public RechargeModule_GetiRechargeViewFactory(RechargeModule module) {
    // Checked only with assertions enabled; otherwise a null module causes a NullPointerException
    // at get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IRechargeView get() {
    // checkNotNull raises NullPointerException with this message on a null view.
    return Preconditions.checkNotNull(
        module.getiRechargeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRechargeView> create(RechargeModule module) {
    return new RechargeModule_GetiRechargeViewFactory(module);
  }
}
