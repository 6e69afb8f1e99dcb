/*
 * Adapts PersonalSetModule to Dagger's Factory for IPersonalSetView. create or the constructor
 * binds one module, and get forwards to getiPersonalSetView.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IPersonalSetView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalSetModule_GetiPersonalSetViewFactory implements Factory<IPersonalSetView> {
  private final PersonalSetModule module;

  public PersonalSetModule_GetiPersonalSetViewFactory(PersonalSetModule module) {
    // Enforced only with JVM assertions enabled; otherwise a null module surfaces as a
    // NullPointerException when get first calls it.
    assert module != null;
    this.module = module;
  }

  @Override
  public IPersonalSetView get() {
    // A null view stored in the module ends here as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getiPersonalSetView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPersonalSetView> create(PersonalSetModule module) {
    return new PersonalSetModule_GetiPersonalSetViewFactory(module);
  }
}
