/*
 * Builds ICircleFMPresenterImp instances through Dagger's Factory interface. get() pulls the view,
 * RetrofitManager, SharedPreferences and Context from their providers and calls the presenter
 * constructor. It then lets the members injector fill any injectable members of the new object.
 * create() is the static way to wire in the five dependencies, and each get() call builds a new
 * presenter.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.ICircleFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ICircleFMPresenterImp_Factory implements Factory<ICircleFMPresenterImp> {
    /**
     * Applied to each new presenter after construction; Dagger's injectMembers returns the same
     * instance it was given.
     */
    private final MembersInjector<ICircleFMPresenterImp> iCircleFMPresenterImpMembersInjector;
    private final Provider<ICircleFragment> iCircleFragmentProvider;
    private final Provider<RetrofitManager> retrofitManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Context> contextProvider;
    public ICircleFMPresenterImp_Factory(
            MembersInjector<ICircleFMPresenterImp> iCircleFMPresenterImpMembersInjector,
            Provider<ICircleFragment> iCircleFragmentProvider,
            Provider<RetrofitManager> retrofitManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<Context> contextProvider)
    {
        // These asserts check the arguments only when Java assertions are enabled; otherwise a
        // null provider is stored and fails later inside get().
        assert iCircleFMPresenterImpMembersInjector != null;
        this.iCircleFMPresenterImpMembersInjector = iCircleFMPresenterImpMembersInjector;
        assert iCircleFragmentProvider != null;
        this.iCircleFragmentProvider = iCircleFragmentProvider;
        assert retrofitManagerProvider != null;
        this.retrofitManagerProvider = retrofitManagerProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }
    @Override
    public ICircleFMPresenterImp get() {
        // The providers are queried in constructor-parameter order on every call, so a new
        // presenter is made each time unless the caller keeps one.
        return MembersInjectors.injectMembers(
                iCircleFMPresenterImpMembersInjector,
                new ICircleFMPresenterImp(
                        iCircleFragmentProvider.get(), retrofitManagerProvider.get(), sharedPreferencesProvider.get(), contextProvider.get()));
    }


    /**
     * Does the same as the constructor and returns the factory typed as
     * Factory<ICircleFMPresenterImp>.
     */
    public static Factory<ICircleFMPresenterImp> create(
            MembersInjector<ICircleFMPresenterImp> iCircleFMPresenterImpMembersInjector,
            Provider<ICircleFragment> iCircleFragmentProvider,
            Provider<RetrofitManager> retrofitManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider)
    {
        return new ICircleFMPresenterImp_Factory(iCircleFMPresenterImpMembersInjector,
                iCircleFragmentProvider,
                retrofitManagerProvider,
                sharedPreferencesProvider,
                contextProvider);
    }
}
