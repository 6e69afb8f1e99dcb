package com.tang.driver.drivingstudent.di.modules;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The HTTP client behind RetrofitManager. The module has no Context, so the client has no disk
 * cache: only timeouts are set.
 */
@Module
public class OkHttpModule {
    private static final int DEFAULT_TIMEOUT = 20;

    @Provides
    @Singleton
    @Named("cache")
    public OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }
}
