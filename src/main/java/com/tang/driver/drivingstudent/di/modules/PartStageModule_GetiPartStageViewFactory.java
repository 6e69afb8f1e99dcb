/*
 * Supplies IPartStageView by calling PartStageModule.getiPartStageView on each get. A null result
 * makes Preconditions.checkNotNull throw a NullPointerException with the given message. create
 * only wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IPartStageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartStageModule_GetiPartStageViewFactory implements Factory<IPartStageView> {
  private final PartStageModule module;

  public PartStageModule_GetiPartStageViewFactory(PartStageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPartStageView get() {
    return Preconditions.checkNotNull(
        module.getiPartStageView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPartStageView> create(PartStageModule module) {
    return new PartStageModule_GetiPartStageViewFactory(module);
  }
}
