/*
 * Dagger factory supplying IStageTwoFragment: each get call asks the wrapped StageTwoFModule's
 * provideRegisterView for the instance, with no caching here.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IStageTwoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StageTwoFModule_ProvideRegisterViewFactory implements Factory<IStageTwoFragment> {
  private final StageTwoFModule module;

  public StageTwoFModule_ProvideRegisterViewFactory(StageTwoFModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IStageTwoFragment get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.provideRegisterView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStageTwoFragment> create(StageTwoFModule module) {
    return new StageTwoFModule_ProvideRegisterViewFactory(module);
  }
}
