/*
 * Supplies IMyCommView by calling MyCommModule.getiMyCommView on each get. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create only
 * wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IMyCommView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCommModule_GetiMyCommViewFactory implements Factory<IMyCommView> {
  private final MyCommModule module;

  public MyCommModule_GetiMyCommViewFactory(MyCommModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMyCommView get() {
    return Preconditions.checkNotNull(
        module.getiMyCommView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMyCommView> create(MyCommModule module) {
    return new MyCommModule_GetiMyCommViewFactory(module);
  }
}
