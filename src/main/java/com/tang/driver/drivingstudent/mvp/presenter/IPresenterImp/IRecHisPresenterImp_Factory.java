/*
 * Builds IRecHisPresenterImp objects for the Dagger graph. Each get() takes one value from each of
 * four providers, passes them to the presenter's constructor, then hands the new object to the
 * members injector before returning it. The providers and injector are set once at construction
 * and never change. Nothing is cached, so every get() call yields a new presenter.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeHisView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IRecHisPresenterImp_Factory implements Factory<IRecHisPresenterImp> {
  private final MembersInjector<IRecHisPresenterImp> iRecHisPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IRechargeHisView> iRechargeHisViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IRecHisPresenterImp_Factory(
      MembersInjector<IRecHisPresenterImp> iRecHisPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IRechargeHisView> iRechargeHisViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // Each assert checks only when Java assertions are enabled. Otherwise a null argument is
    // stored and fails later, when get() dereferences it.
    assert iRecHisPresenterImpMembersInjector != null;
    this.iRecHisPresenterImpMembersInjector = iRecHisPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iRechargeHisViewProvider != null;
    this.iRechargeHisViewProvider = iRechargeHisViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IRecHisPresenterImp get() {
    // Providers are called in the constructor's parameter order: Retrofit manager, view,
    // preferences, then context. If the presenter's constructor changes, this argument list must
    // change with it. injectMembers runs field and method injection on the fresh instance and
    // returns that same instance.
    return MembersInjectors.injectMembers(
        iRecHisPresenterImpMembersInjector,
        new IRecHisPresenterImp(
            retrofitManagerProvider.get(),
            iRechargeHisViewProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor and adds no checks or caching
   * of its own.
   */
  public static Factory<IRecHisPresenterImp> create(
      MembersInjector<IRecHisPresenterImp> iRecHisPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IRechargeHisView> iRechargeHisViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IRecHisPresenterImp_Factory(
        iRecHisPresenterImpMembersInjector,
        retrofitManagerProvider,
        iRechargeHisViewProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
