/*
 * Builds ILaunchPresenterImp for dependency injection. It keeps one provider per constructor
 * argument, and each get() asks every provider for a value and constructs a new presenter. The
 * assertions reject null providers only when Java assertions are enabled.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.ILaunchView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ILaunchPresenterImp_Factory implements Factory<ILaunchPresenterImp> {
    private final Provider<ILaunchView> iLaunchViewProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<RetrofitManager> retrofitManagerProvider;

    public ILaunchPresenterImp_Factory(Provider<ILaunchView> iLaunchViewProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<RetrofitManager> retrofitManagerProvider) {
        assert iLaunchViewProvider != null;

        this.iLaunchViewProvider = iLaunchViewProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert retrofitManagerProvider != null;
        this.retrofitManagerProvider = retrofitManagerProvider;
    }

    @Override
    public ILaunchPresenterImp get() {
        // Argument order must match the constructor: view, then the preferences bound as
        // "private", then RetrofitManager.
        return new ILaunchPresenterImp(iLaunchViewProvider.get(),sharedPreferencesProvider.get(),retrofitManagerProvider.get());
    }

    /**
     * Static entry point equivalent to calling the constructor with the same three providers.
     */
    public static Factory<ILaunchPresenterImp> create(Provider<ILaunchView> iLaunchViewProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<RetrofitManager> retrofitManagerProvider) {
        return new ILaunchPresenterImp_Factory(
                iLaunchViewProvider,
                sharedPreferencesProvider,
                retrofitManagerProvider

        );
    }
}
