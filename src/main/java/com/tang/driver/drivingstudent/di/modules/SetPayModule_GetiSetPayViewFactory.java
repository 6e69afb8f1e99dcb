/*
 * Wraps a SetPayModule as a Dagger Factory of ISetPayView. Each get delegates to getiSetPayView
 * and rejects null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.ISetPayView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetPayModule_GetiSetPayViewFactory implements Factory<ISetPayView> {
  private final SetPayModule module;

  public SetPayModule_GetiSetPayViewFactory(SetPayModule module) {
    // Runs only with assertions enabled; otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ISetPayView get() {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.getiSetPayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISetPayView> create(SetPayModule module) {
    return new SetPayModule_GetiSetPayViewFactory(module);
  }
}
