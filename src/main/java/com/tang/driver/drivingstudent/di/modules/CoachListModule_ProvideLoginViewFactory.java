package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.ICoachListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider that Dagger calls to obtain ICoachListView, forwarding each get to
 * CoachListModule.provideLoginView and refusing null.
 */
public final class CoachListModule_ProvideLoginViewFactory implements Factory<ICoachListView> {
  private final CoachListModule module;

  public CoachListModule_ProvideLoginViewFactory(CoachListModule module) {
    // Runs only with Java assertions enabled; without them a null module fails later in get with a
    // NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public ICoachListView get() {
    // A null from the module raises NullPointerException carrying this message, since the provides
    // method lacks @Nullable.
    return Preconditions.checkNotNull(
        module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory around the given module on every call.
   */
  public static Factory<ICoachListView> create(CoachListModule module) {
    return new CoachListModule_ProvideLoginViewFactory(module);
  }
}
