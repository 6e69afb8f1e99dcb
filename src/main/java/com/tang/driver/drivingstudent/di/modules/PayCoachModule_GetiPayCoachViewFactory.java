/*
 * Exposes the IPayCoachView held by a PayCoachModule through Dagger's Factory interface. Each get
 * call asks the module again and refuses a null result.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IPayCoachView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayCoachModule_GetiPayCoachViewFactory implements Factory<IPayCoachView> {
  private final PayCoachModule module;

  public PayCoachModule_GetiPayCoachViewFactory(PayCoachModule module) {
    // This check runs only when the JVM has assertions enabled; otherwise a null module fails
    // later, on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IPayCoachView get() {
    // checkNotNull throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(
        module.getiPayCoachView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPayCoachView> create(PayCoachModule module) {
    return new PayCoachModule_GetiPayCoachViewFactory(module);
  }
}
