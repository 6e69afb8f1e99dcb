/*
 * Creates IRegisterPresenterImp for dependency injection. It holds one provider per constructor
 * argument, and each get() draws from all three to build a new presenter. The assertions reject
 * null providers only when Java assertions are enabled.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IRegisterView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IRegisterPresenterImp_Factory implements Factory<IRegisterPresenterImp>{

    private final Provider<IRegisterView> viewProvider;
    private final Provider<RetrofitManager> retrofitManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public IRegisterPresenterImp_Factory(Provider<IRegisterView> view, Provider<RetrofitManager> retrofitManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert view!=null;
        this.viewProvider=view;
        assert retrofitManagerProvider!=null;
        this.retrofitManagerProvider=retrofitManagerProvider;
        assert sharedPreferencesProvider!=null;
        this.sharedPreferencesProvider =sharedPreferencesProvider;

    }

    @Override
    public IRegisterPresenterImp get() {
        // Order must match the constructor: view, RetrofitManager, then the preferences bound as
        // "private".
        return new IRegisterPresenterImp(viewProvider.get(),retrofitManagerProvider.get(),sharedPreferencesProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static Factory<IRegisterPresenterImp> create(Provider<IRegisterView> view, Provider<RetrofitManager> retrofitManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new IRegisterPresenterImp_Factory(view,retrofitManagerProvider,sharedPreferencesProvider);
    }
}
