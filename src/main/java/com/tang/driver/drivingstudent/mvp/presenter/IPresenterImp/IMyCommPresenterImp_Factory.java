/*
 * Builds IMyCommPresenterImp instances for the dependency-injection graph from a members injector
 * and four providers. create only stores them in a new factory. Each get() asks the retrofit
 * manager, view, shared-preferences and context providers for a value, in the constructor's
 * parameter order. It then constructs a new presenter and runs the members injector on it before
 * returning it.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyCommView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IMyCommPresenterImp_Factory implements Factory<IMyCommPresenterImp> {
  private final MembersInjector<IMyCommPresenterImp> iMyCommPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IMyCommView> iMyCommViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IMyCommPresenterImp_Factory(
      MembersInjector<IMyCommPresenterImp> iMyCommPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMyCommView> iMyCommViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and only shows up when get() calls it.
    assert iMyCommPresenterImpMembersInjector != null;
    this.iMyCommPresenterImpMembersInjector = iMyCommPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iMyCommViewProvider != null;
    this.iMyCommViewProvider = iMyCommViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMyCommPresenterImp get() {
    // The argument order must match the presenter constructor: retrofit manager, view,
    // preferences, context. injectMembers fills any injected fields of the new instance and
    // returns that same instance.
    return MembersInjectors.injectMembers(
        iMyCommPresenterImpMembersInjector,
        new IMyCommPresenterImp(
            retrofitManagerProvider.get(),
            iMyCommViewProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * This is the static entry point. It stores the providers and resolves nothing, so no dependency
   * is requested until get() is called.
   */
  public static Factory<IMyCommPresenterImp> create(
      MembersInjector<IMyCommPresenterImp> iMyCommPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMyCommView> iMyCommViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IMyCommPresenterImp_Factory(
        iMyCommPresenterImpMembersInjector,
        retrofitManagerProvider,
        iMyCommViewProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
