/*
 * Supplies OkHttpClient by calling OkHttpModule.getOkHttpClient, which builds a new client with
 * 20-second timeouts on every call. Each get therefore yields a fresh client. A null result makes
 * checkNotNull throw a NullPointerException.
 */
package com.tang.driver.drivingstudent.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  public OkHttpModule_GetOkHttpClientFactory(OkHttpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.getOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(OkHttpModule module) {
    return new OkHttpModule_GetOkHttpClientFactory(module);
  }
}
