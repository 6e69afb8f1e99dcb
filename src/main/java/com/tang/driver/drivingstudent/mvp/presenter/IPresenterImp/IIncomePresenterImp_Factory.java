/*
 * Creates IIncomePresenterImp instances for Dagger. get() takes one value from each of four
 * providers, calls the presenter constructor, and then lets the members injector complete the new
 * object. A fresh presenter is made on every get() call, and create simply wraps the constructor.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IIncomeView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IIncomePresenterImp_Factory implements Factory<IIncomePresenterImp> {
  private final MembersInjector<IIncomePresenterImp> iIncomePresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IIncomeView> incomeViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IIncomePresenterImp_Factory(
      MembersInjector<IIncomePresenterImp> iIncomePresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IIncomeView> incomeViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // These null checks are Java asserts, active only when assertions are enabled. Without them a
    // null provider is kept and fails when get() calls it.
    assert iIncomePresenterImpMembersInjector != null;
    this.iIncomePresenterImpMembersInjector = iIncomePresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert incomeViewProvider != null;
    this.incomeViewProvider = incomeViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IIncomePresenterImp get() {
    // Arguments follow this presenter's constructor order, which differs from the home
    // presenter's: Retrofit manager, view, preferences, then context. Keep it in step with the
    // constructor.
    return MembersInjectors.injectMembers(
        iIncomePresenterImpMembersInjector,
        new IIncomePresenterImp(
            retrofitManagerProvider.get(),
            incomeViewProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  public static Factory<IIncomePresenterImp> create(
      MembersInjector<IIncomePresenterImp> iIncomePresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IIncomeView> incomeViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IIncomePresenterImp_Factory(
        iIncomePresenterImpMembersInjector,
        retrofitManagerProvider,
        incomeViewProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
