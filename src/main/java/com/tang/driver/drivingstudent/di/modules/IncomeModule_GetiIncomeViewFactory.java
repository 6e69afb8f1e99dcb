/*
 * Supplies IIncomeView by calling IncomeModule.getiIncomeView on each get. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create only
 * wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IIncomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomeModule_GetiIncomeViewFactory implements Factory<IIncomeView> {
  private final IncomeModule module;

  public IncomeModule_GetiIncomeViewFactory(IncomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IIncomeView get() {
    return Preconditions.checkNotNull(
        module.getiIncomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IIncomeView> create(IncomeModule module) {
    return new IncomeModule_GetiIncomeViewFactory(module);
  }
}
