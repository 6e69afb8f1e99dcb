/*
 * Exposes the IStageFiveFragment of a StageFiveFModule through Dagger's Factory interface. get
 * calls provideRegisterView on each request and refuses a null result.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IStageFiveFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StageFiveFModule_ProvideRegisterViewFactory implements Factory<IStageFiveFragment> {
  private final StageFiveFModule module;

  public StageFiveFModule_ProvideRegisterViewFactory(StageFiveFModule module) {
    // Enforced only when the JVM enables assertions; otherwise a null module is stored and fails
    // with NullPointerException at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IStageFiveFragment get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStageFiveFragment> create(StageFiveFModule module) {
    return new StageFiveFModule_ProvideRegisterViewFactory(module);
  }
}
