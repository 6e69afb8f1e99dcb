/*
 * Turns a RegDetailModule into a Dagger Factory of IRegDetailView. get calls provideIRegDetailView
 * on each request and throws rather than hand out null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IRegDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegDetailModule_ProvideIRegDetailViewFactory
    implements Factory<IRegDetailView> {
  private final RegDetailModule module;

  public RegDetailModule_ProvideIRegDetailViewFactory(RegDetailModule module) {
    // Enforced only when the JVM enables assertions; otherwise a null module stays stored and
    // fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IRegDetailView get() {
    // A null view in the module produces a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIRegDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRegDetailView> create(RegDetailModule module) {
    return new RegDetailModule_ProvideIRegDetailViewFactory(module);
  }
}
