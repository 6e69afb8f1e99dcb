/*
 * Provides the IRegisterView of a RegisterModule through Dagger's Factory interface. get asks
 * provideRegisterView each time and refuses a null answer.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IRegisterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterViewFactory implements Factory<IRegisterView> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterViewFactory(RegisterModule module) {
    // Only checked with assertions enabled; otherwise a null module fails with
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IRegisterView get() {
    // checkNotNull throws NullPointerException with this message on a null view.
    return Preconditions.checkNotNull(
        module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRegisterView> create(RegisterModule module) {
    return new RegisterModule_ProvideRegisterViewFactory(module);
  }
}
