/*
 * Provides the IStageOneView of a StageOneModule as a Dagger Factory. get calls getiStageOneView
 * each time and rejects a null result.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IStageOneView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StageOneModule_GetiStageOneViewFactory implements Factory<IStageOneView> {
  private final StageOneModule module;

  public StageOneModule_GetiStageOneViewFactory(StageOneModule module) {
    // Only enforced with assertions enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IStageOneView get() {
    // Throws NullPointerException with this message on a null view.
    return Preconditions.checkNotNull(
        module.getiStageOneView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStageOneView> create(StageOneModule module) {
    return new StageOneModule_GetiStageOneViewFactory(module);
  }
}
