/*
 * Factory around DepositModule.getiDepositView. Each get returns the module's stored view and
 * turns a null into a NullPointerException carrying the provides-method message.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IDepositView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepositModule_GetiDepositViewFactory implements Factory<IDepositView> {
  private final DepositModule module;

  public DepositModule_GetiDepositViewFactory(DepositModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IDepositView get() {
    return Preconditions.checkNotNull(
        module.getiDepositView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Unscoped by itself. The PerActivity scope on the provides method takes effect only when a
   * component wraps this factory, as the components here do with DoubleCheck.
   */
  public static Factory<IDepositView> create(DepositModule module) {
    return new DepositModule_GetiDepositViewFactory(module);
  }
}
