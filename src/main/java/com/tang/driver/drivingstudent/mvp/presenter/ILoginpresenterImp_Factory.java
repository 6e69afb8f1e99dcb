/*
 * Creates ILoginpresenterImp for dependency injection from four providers, one per constructor
 * parameter, and builds a new presenter on each get(). Two of the providers both supply
 * SharedPreferences. Their position decides which becomes the "default" store, holding the lockout
 * timestamp, and which becomes the "private" store, holding the access token. Swapping them in
 * create or get would write each value into the other store.
 */
package com.tang.driver.drivingstudent.mvp.presenter;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.ILoginView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ILoginpresenterImp_Factory implements Factory<ILoginpresenterImp>{
    private final Provider<ILoginView> viewProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<RetrofitManager> retrofitManagerProvider;


    public ILoginpresenterImp_Factory(Provider<ILoginView> view, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SharedPreferences> preferencesProvider, Provider<RetrofitManager> retrofitManagerProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later in get().
        assert view!=null;
        this.viewProvider=view;
        assert sharedPreferencesProvider!=null;
        this.sharedPreferencesProvider=sharedPreferencesProvider;
        assert  preferencesProvider!=null;
        this.preferencesProvider=preferencesProvider;
        assert retrofitManagerProvider!=null;
        this.retrofitManagerProvider=retrofitManagerProvider;
    }

    @Override
    public ILoginpresenterImp get() {
        // Order must match the constructor: view, default preferences, private preferences,
        // RetrofitManager.
        return new ILoginpresenterImp(viewProvider.get(),sharedPreferencesProvider.get(),preferencesProvider.get(),retrofitManagerProvider.get());
    }

    public static Factory<ILoginpresenterImp> create(Provider<ILoginView> view, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SharedPreferences> preferencesProvider, Provider<RetrofitManager> retrofitManagerProvider){
            return new ILoginpresenterImp_Factory(view, sharedPreferencesProvider, preferencesProvider,retrofitManagerProvider );
    }
}
