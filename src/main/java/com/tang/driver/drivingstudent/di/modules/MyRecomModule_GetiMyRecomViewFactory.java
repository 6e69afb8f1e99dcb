/*
 * Supplies IMyRecomView by calling MyRecomModule.getiMyRecomView on each get. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create only
 * wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IMyRecomView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyRecomModule_GetiMyRecomViewFactory implements Factory<IMyRecomView> {
  private final MyRecomModule module;

  public MyRecomModule_GetiMyRecomViewFactory(MyRecomModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMyRecomView get() {
    return Preconditions.checkNotNull(
        module.getiMyRecomView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMyRecomView> create(MyRecomModule module) {
    return new MyRecomModule_GetiMyRecomViewFactory(module);
  }
}
