/*
 * Creates IDepHisPresenterImp instances for Dagger. Unlike the other two presenters, this
 * constructor takes the retrofit manager first and the view second, and the providers are stored
 * and used in that same order. get() draws one value from each provider, constructs the presenter,
 * then runs the members injector on it before returning.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositHisView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IDepHisPresenterImp_Factory implements Factory<IDepHisPresenterImp> {
  private final MembersInjector<IDepHisPresenterImp> iDepHisPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IDepositHisView> iDepositHisViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IDepHisPresenterImp_Factory(
      MembersInjector<IDepHisPresenterImp> iDepHisPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IDepositHisView> iDepositHisViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // The assert statements check only when assertions are enabled. With them off, a null provider
    // is stored without notice and surfaces as a NullPointerException in get().
    assert iDepHisPresenterImpMembersInjector != null;
    this.iDepHisPresenterImpMembersInjector = iDepHisPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iDepositHisViewProvider != null;
    this.iDepositHisViewProvider = iDepositHisViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call yields a new presenter. Swapping the first two constructor arguments here would not
   * compile, because their types differ.
   */
  @Override
  public IDepHisPresenterImp get() {
    return MembersInjectors.injectMembers(
        iDepHisPresenterImpMembersInjector,
        new IDepHisPresenterImp(
            retrofitManagerProvider.get(),
            iDepositHisViewProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static helper that forwards its arguments unchanged to the constructor.
   */
  public static Factory<IDepHisPresenterImp> create(
      MembersInjector<IDepHisPresenterImp> iDepHisPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IDepositHisView> iDepositHisViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IDepHisPresenterImp_Factory(
        iDepHisPresenterImpMembersInjector,
        retrofitManagerProvider,
        iDepositHisViewProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
