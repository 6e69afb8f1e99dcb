/*
 * Adapts a StageThreeFModule to Dagger's Factory for IStageThreeFragment. get forwards to
 * provideRegisterView on every call and throws instead of returning null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IStageThreeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StageThreeFModule_ProvideRegisterViewFactory implements Factory<IStageThreeFragment> {
  private final StageThreeFModule module;

  public StageThreeFModule_ProvideRegisterViewFactory(StageThreeFModule module) {
    // Enforced only when the JVM runs with assertions enabled; otherwise a null module stays
    // stored and fails with NullPointerException at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IStageThreeFragment get() {
    // A null IStageThreeFragment in the module produces a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStageThreeFragment> create(StageThreeFModule module) {
    return new StageThreeFModule_ProvideRegisterViewFactory(module);
  }
}
