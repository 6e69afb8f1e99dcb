/*
 * Supplies IMainView by calling MainModule.provideMainView on each get. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create only
 * wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IMainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<IMainView> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMainView get() {
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMainView> create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }
}
