/*
 * Builds an IHomeFMPresenterImp for Dagger. get() pulls one value from each of four providers,
 * passes them to the presenter's injected constructor, and then lets the members injector fill any
 * injected fields or methods. Every get() call makes a new presenter, and create is a static
 * shortcut for the constructor.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IHomeFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IHomeFMPresenterImp_Factory implements Factory<IHomeFMPresenterImp> {
  private final MembersInjector<IHomeFMPresenterImp> iHomeFMPresenterImpMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<IHomeFragment> viewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IHomeFMPresenterImp_Factory(
      MembersInjector<IHomeFMPresenterImp> iHomeFMPresenterImpMembersInjector,
      Provider<Context> contextProvider,
      Provider<IHomeFragment> viewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These are Java asserts, checked only when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored and fails later when get() calls it.
    assert iHomeFMPresenterImpMembersInjector != null;
    this.iHomeFMPresenterImpMembersInjector = iHomeFMPresenterImpMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IHomeFMPresenterImp get() {
    // Provider values are passed in the presenter constructor's order: context, view, Retrofit
    // manager, preferences. Any change to that constructor must be mirrored here.
    return MembersInjectors.injectMembers(
        iHomeFMPresenterImpMembersInjector,
        new IHomeFMPresenterImp(
            contextProvider.get(),
            viewProvider.get(),
            retrofitManagerProvider.get(),
            sharedPreferencesProvider.get()));
  }

  public static Factory<IHomeFMPresenterImp> create(
      MembersInjector<IHomeFMPresenterImp> iHomeFMPresenterImpMembersInjector,
      Provider<Context> contextProvider,
      Provider<IHomeFragment> viewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IHomeFMPresenterImp_Factory(
        iHomeFMPresenterImpMembersInjector,
        contextProvider,
        viewProvider,
        retrofitManagerProvider,
        sharedPreferencesProvider);
  }
}
