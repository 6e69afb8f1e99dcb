/*
 * Builds IResetPassPresenterImp instances for Dagger. Each call to get pulls a fresh value from
 * each of the four providers, constructs a new presenter, and then runs the members injector on it
 * before returning it. create is the static entry point that wraps the same five arguments in a
 * new factory. The factory keeps no state beyond these final references.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IResetPayView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IResetPassPresenterImp_Factory implements Factory<IResetPassPresenterImp> {
  private final MembersInjector<IResetPassPresenterImp> iResetPassPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IResetPayView> iResetPayViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IResetPassPresenterImp_Factory(
      MembersInjector<IResetPassPresenterImp> iResetPassPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<IResetPayView> iResetPayViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException inside get.
    assert iResetPassPresenterImpMembersInjector != null;
    this.iResetPassPresenterImpMembersInjector = iResetPassPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert iResetPayViewProvider != null;
    this.iResetPayViewProvider = iResetPayViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IResetPassPresenterImp get() {
    // Provider values are passed in the constructor's own order: manager, context, view,
    // preferences. If the constructor's parameter order changes, this call must change to match.
    // No instance is cached, so two calls yield two separate presenters.
    return MembersInjectors.injectMembers(
        iResetPassPresenterImpMembersInjector,
        new IResetPassPresenterImp(
            retrofitManagerProvider.get(),
            contextProvider.get(),
            iResetPayViewProvider.get(),
            sharedPreferencesProvider.get()));
  }

  /**
   * Only forwards its arguments to the constructor and adds no checks of its own.
   */
  public static Factory<IResetPassPresenterImp> create(
      MembersInjector<IResetPassPresenterImp> iResetPassPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<IResetPayView> iResetPayViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IResetPassPresenterImp_Factory(
        iResetPassPresenterImpMembersInjector,
        retrofitManagerProvider,
        contextProvider,
        iResetPayViewProvider,
        sharedPreferencesProvider);
  }
}
