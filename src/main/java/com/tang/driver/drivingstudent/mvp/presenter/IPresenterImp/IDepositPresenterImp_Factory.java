/*
 * Builds IDepositPresenterImp instances for Dagger. It keeps one Provider for each constructor
 * argument plus a MembersInjector; each get() takes a value from every provider, constructs the
 * presenter with them, and then runs member injection on the new instance before returning it. The
 * static create method is how the dependency graph obtains a factory from the same five
 * dependencies.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IDepositPresenterImp_Factory implements Factory<IDepositPresenterImp> {
  /**
   * Applied after construction to inject any annotated fields or methods of the presenter.
   */
  private final MembersInjector<IDepositPresenterImp> iDepositPresenterImpMembersInjector;

  private final Provider<IDepositView> iDepositViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IDepositPresenterImp_Factory(
      MembersInjector<IDepositPresenterImp> iDepositPresenterImpMembersInjector,
      Provider<IDepositView> iDepositViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside get().
    assert iDepositPresenterImpMembersInjector != null;
    this.iDepositPresenterImpMembersInjector = iDepositPresenterImpMembersInjector;
    assert iDepositViewProvider != null;
    this.iDepositViewProvider = iDepositViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IDepositPresenterImp get() {
    // Arguments must follow the presenter constructor's order exactly: view, RetrofitManager,
    // Context, then SharedPreferences; swapping the Context and SharedPreferences providers would
    // not compile because their types differ.
    return MembersInjectors.injectMembers(
        iDepositPresenterImpMembersInjector,
        new IDepositPresenterImp(
            iDepositViewProvider.get(),
            retrofitManagerProvider.get(),
            contextProvider.get(),
            sharedPreferencesProvider.get()));
  }

  /**
   * Has the same parameters and order as the constructor and only forwards them.
   */
  public static Factory<IDepositPresenterImp> create(
      MembersInjector<IDepositPresenterImp> iDepositPresenterImpMembersInjector,
      Provider<IDepositView> iDepositViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IDepositPresenterImp_Factory(
        iDepositPresenterImpMembersInjector,
        iDepositViewProvider,
        retrofitManagerProvider,
        contextProvider,
        sharedPreferencesProvider);
  }
}
