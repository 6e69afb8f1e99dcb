/*
 * Serves the ISetPassView of a SetPassModule as a Dagger Factory. get calls getiSetPassView every
 * time and rejects a null result.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.ISetPassView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetPassModule_GetiSetPassViewFactory implements Factory<ISetPassView> {
  private final SetPassModule module;

  public SetPassModule_GetiSetPassViewFactory(SetPassModule module) {
    // Active only with assertions enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ISetPassView get() {
    // checkNotNull throws NullPointerException with this message on a null view.
    return Preconditions.checkNotNull(
        module.getiSetPassView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISetPassView> create(SetPassModule module) {
    return new SetPassModule_GetiSetPassViewFactory(module);
  }
}
