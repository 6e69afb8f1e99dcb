/*
 * Dagger factory that returns IStuFragmentView by calling getiStuFragmentView on its
 * StuFragmentModule at every get call.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IStuFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuFragmentModule_GetiStuFragmentViewFactory implements Factory<IStuFragmentView> {
  private final StuFragmentModule module;

  public StuFragmentModule_GetiStuFragmentViewFactory(StuFragmentModule module) {
    // The assert only runs when JVM assertions are enabled; otherwise a null module is stored and
    // get then throws NullPointerException when it calls it.
    assert module != null;
    this.module = module;
  }

  @Override
  public IStuFragmentView get() {
    return Preconditions.checkNotNull(
        module.getiStuFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStuFragmentView> create(StuFragmentModule module) {
    return new StuFragmentModule_GetiStuFragmentViewFactory(module);
  }
}
