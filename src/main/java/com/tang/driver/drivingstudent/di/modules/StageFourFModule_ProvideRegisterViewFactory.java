/*
 * Makes a StageFourFModule usable as a Dagger Factory of IStageFourFragment. Every get forwards to
 * provideRegisterView and throws rather than hand out null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IStageFourFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StageFourFModule_ProvideRegisterViewFactory implements Factory<IStageFourFragment> {
  private final StageFourFModule module;

  public StageFourFModule_ProvideRegisterViewFactory(StageFourFModule module) {
    // Checked only with assertions enabled; without them a null module fails with
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IStageFourFragment get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStageFourFragment> create(StageFourFModule module) {
    return new StageFourFModule_ProvideRegisterViewFactory(module);
  }
}
