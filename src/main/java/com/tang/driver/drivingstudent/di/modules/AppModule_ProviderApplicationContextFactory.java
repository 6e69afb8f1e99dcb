/*
 * Factory that asks AppModule for the application Context on every get, with no caching, and
 * throws NullPointerException if the module returns null.
 */
package com.tang.driver.drivingstudent.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  /**
   * The assert runs only when assertions are enabled; otherwise a null module surfaces later as a
   * NullPointerException in get.
   */
  public AppModule_ProviderApplicationContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.ProviderApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProviderApplicationContextFactory(module);
  }
}
