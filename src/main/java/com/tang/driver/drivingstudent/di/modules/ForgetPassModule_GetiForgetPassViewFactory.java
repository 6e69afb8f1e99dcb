/*
 * Factory that reads the IForgetPassView from ForgetPassModule on every get and throws
 * NullPointerException when the module holds null.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IForgetPassView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPassModule_GetiForgetPassViewFactory implements Factory<IForgetPassView> {
  private final ForgetPassModule module;

  public ForgetPassModule_GetiForgetPassViewFactory(ForgetPassModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IForgetPassView get() {
    return Preconditions.checkNotNull(
        module.getiForgetPassView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator; each call wraps the module in a new factory without caching anything.
   */
  public static Factory<IForgetPassView> create(ForgetPassModule module) {
    return new ForgetPassModule_GetiForgetPassViewFactory(module);
  }
}
