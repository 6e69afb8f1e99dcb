/*
 * Dagger factory that builds IUpdatePassView values by passing each get call on to
 * getiUpdatePassView of the wrapped UpdatePassModule.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IUpdatePassView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatePassModule_GetiUpdatePassViewFactory implements Factory<IUpdatePassView> {
  private final UpdatePassModule module;

  public UpdatePassModule_GetiUpdatePassViewFactory(UpdatePassModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUpdatePassView get() {
    return Preconditions.checkNotNull(
        module.getiUpdatePassView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; each call creates a new factory around the
   * given module.
   */
  public static Factory<IUpdatePassView> create(UpdatePassModule module) {
    return new UpdatePassModule_GetiUpdatePassViewFactory(module);
  }
}
