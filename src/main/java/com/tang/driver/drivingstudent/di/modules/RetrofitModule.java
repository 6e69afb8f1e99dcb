/*
 * Dagger module that builds one RetrofitManager per @Singleton component. It wraps the
 * OkHttpClient that the component binds under the name "cache", so that binding must exist.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.http.RetrofitManager;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
public class RetrofitModule {

    @Singleton
    @Provides
    public RetrofitManager provideRetrofit(@Named("cache") OkHttpClient okHttpClient) {
        return new RetrofitManager(okHttpClient);
    }

}
