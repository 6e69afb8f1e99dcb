/*
 * Provider Dagger calls for IDeliverView, forwarding each get to
 * DeliverActivityModule.getiDeliverView and refusing null results.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IDeliverView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliverActivityModule_GetiDeliverViewFactory implements Factory<IDeliverView> {
  private final DeliverActivityModule module;

  public DeliverActivityModule_GetiDeliverViewFactory(DeliverActivityModule module) {
    // Evaluated only when Java assertions are enabled; otherwise a null module fails later with a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IDeliverView get() {
    // A null from the module throws NullPointerException with this message, as the provides method
    // lacks @Nullable.
    return Preconditions.checkNotNull(
        module.getiDeliverView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the given module in a fresh factory on every call.
   */
  public static Factory<IDeliverView> create(DeliverActivityModule module) {
    return new DeliverActivityModule_GetiDeliverViewFactory(module);
  }
}
