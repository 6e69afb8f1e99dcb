/*
 * Factory for the private SharedPreferences. Each get calls providerPrivateSharedPreferences on
 * the held module and fails with NullPointerException on a null result.
 */
package com.tang.driver.drivingstudent.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderPrivateSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProviderPrivateSharedPreferencesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * This factory caches nothing itself; any scoping comes from whatever wraps it.
   */
  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.providerPrivateSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new AppModule_ProviderPrivateSharedPreferencesFactory(module);
  }
}
