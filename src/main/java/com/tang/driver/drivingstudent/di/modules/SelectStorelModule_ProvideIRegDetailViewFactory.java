/*
 * Adapts a SelectStorelModule to Dagger's Factory for ISelectStoreView. get forwards to the
 * module's provideIRegDetailView on every call and throws instead of returning null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.ISelectStoreView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectStorelModule_ProvideIRegDetailViewFactory
    implements Factory<ISelectStoreView> {
  private final SelectStorelModule module;

  public SelectStorelModule_ProvideIRegDetailViewFactory(SelectStorelModule module) {
    // Checked only when assertions are enabled; otherwise a null module is stored and fails on the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ISelectStoreView get() {
    // Throws NullPointerException with this message if the module holds a null ISelectStoreView.
    return Preconditions.checkNotNull(
        module.provideIRegDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISelectStoreView> create(SelectStorelModule module) {
    return new SelectStorelModule_ProvideIRegDetailViewFactory(module);
  }
}
