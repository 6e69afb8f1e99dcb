/*
 * Supplies IMCOrderView by calling MyCOrderModule.getImcOrderView on each get. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create only
 * wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IMCOrderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCOrderModule_GetImcOrderViewFactory implements Factory<IMCOrderView> {
  private final MyCOrderModule module;

  public MyCOrderModule_GetImcOrderViewFactory(MyCOrderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMCOrderView get() {
    return Preconditions.checkNotNull(
        module.getImcOrderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMCOrderView> create(MyCOrderModule module) {
    return new MyCOrderModule_GetImcOrderViewFactory(module);
  }
}
