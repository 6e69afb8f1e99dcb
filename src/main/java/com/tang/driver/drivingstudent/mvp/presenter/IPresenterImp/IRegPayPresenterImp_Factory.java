/*
 * Lets Dagger build IRegPayPresenterImp. get() fetches the private preferences, a Retrofit manager
 * and the pay view from their providers, builds the presenter with them in that order and runs the
 * members injector over the result. Nothing is memoized, so each get() returns a new presenter.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegPayView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IRegPayPresenterImp_Factory implements Factory<IRegPayPresenterImp> {
  private final MembersInjector<IRegPayPresenterImp> iRegPayPresenterImpMembersInjector;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IRegPayView> iRegPayViewProvider;

  public IRegPayPresenterImp_Factory(
      MembersInjector<IRegPayPresenterImp> iRegPayPresenterImpMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IRegPayView> iRegPayViewProvider) {
    // The asserts reject null arguments only when assertions are enabled at runtime. Otherwise a
    // null provider is stored and fails on the first get().
    assert iRegPayPresenterImpMembersInjector != null;
    this.iRegPayPresenterImpMembersInjector = iRegPayPresenterImpMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iRegPayViewProvider != null;
    this.iRegPayViewProvider = iRegPayViewProvider;
  }

  @Override
  public IRegPayPresenterImp get() {
    // injectMembers returns the same instance it receives, after any field or method injection has
    // been applied.
    return MembersInjectors.injectMembers(
        iRegPayPresenterImpMembersInjector,
        new IRegPayPresenterImp(
            sharedPreferencesProvider.get(),
            retrofitManagerProvider.get(),
            iRegPayViewProvider.get()));
  }

  /**
   * Static convenience method that passes its arguments to the constructor unchanged.
   */
  public static Factory<IRegPayPresenterImp> create(
      MembersInjector<IRegPayPresenterImp> iRegPayPresenterImpMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IRegPayView> iRegPayViewProvider) {
    return new IRegPayPresenterImp_Factory(
        iRegPayPresenterImpMembersInjector,
        sharedPreferencesProvider,
        retrofitManagerProvider,
        iRegPayViewProvider);
  }
}
