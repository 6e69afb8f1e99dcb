/*
 * Supplies IDoCommentView by calling DoCommentModule on each get, and rejects a null view with
 * NullPointerException.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IDoCommentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoCommentModule_GetiDoCommentViewFactory implements Factory<IDoCommentView> {
  private final DoCommentModule module;

  /**
   * Holds the module reference for the factory's lifetime; the assert is skipped unless assertions
   * are enabled.
   */
  public DoCommentModule_GetiDoCommentViewFactory(DoCommentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IDoCommentView get() {
    return Preconditions.checkNotNull(
        module.getiDoCommentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDoCommentView> create(DoCommentModule module) {
    return new DoCommentModule_GetiDoCommentViewFactory(module);
  }
}
