/*
 * Makes a RegPayModule usable as a Dagger Factory of IRegPayView. Each get forwards to
 * getiRegPayView and rejects null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IRegPayView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegPayModule_GetiRegPayViewFactory implements Factory<IRegPayView> {
  private final RegPayModule module;

  public RegPayModule_GetiRegPayViewFactory(RegPayModule module) {
    // Runs only with assertions enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IRegPayView get() {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.getiRegPayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRegPayView> create(RegPayModule module) {
    return new RegPayModule_GetiRegPayViewFactory(module);
  }
}
