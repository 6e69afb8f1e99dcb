/*
 * Builds a single Retrofit instance from a caller-supplied OkHttpClient and hands that same
 * instance back from getRetrofit.
 */
package com.tang.driver.drivingstudent.http;

import com.tang.driver.drivingstudent.http.converter.JsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitManager {
    private Retrofit mRetrofit;

    public RetrofitManager(OkHttpClient okHttpClient) {
         // The RxJava adapter lets service methods return Observable, and JsonConverterFactory is
         // registered to convert request and response bodies.
         this.mRetrofit = new Retrofit.Builder()
                .baseUrl(ApiService.Base_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                 .addConverterFactory(JsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
