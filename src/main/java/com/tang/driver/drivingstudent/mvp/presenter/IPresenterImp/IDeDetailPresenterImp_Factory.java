/*
 * Creates IDeDetailPresenterImp instances for Dagger. The constructor keeps a members injector and
 * one provider for each presenter constructor argument. get() asks each provider for a value and
 * passes the four values to the presenter constructor in its parameter order: view, retrofit
 * manager, preferences, context. It then hands the new object to the members injector and returns
 * the result, and create is a static shorthand for the constructor.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositDetailView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IDeDetailPresenterImp_Factory implements Factory<IDeDetailPresenterImp> {
  private final MembersInjector<IDeDetailPresenterImp> iDeDetailPresenterImpMembersInjector;

  private final Provider<IDepositDetailView> iDepositDetailViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IDeDetailPresenterImp_Factory(
      MembersInjector<IDeDetailPresenterImp> iDeDetailPresenterImpMembersInjector,
      Provider<IDepositDetailView> iDepositDetailViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // here and fails later with a NullPointerException when get() calls it.
    assert iDeDetailPresenterImpMembersInjector != null;
    this.iDeDetailPresenterImpMembersInjector = iDeDetailPresenterImpMembersInjector;
    assert iDepositDetailViewProvider != null;
    this.iDepositDetailViewProvider = iDepositDetailViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a fresh presenter on every call. Whether the view, manager, preferences and context are
   * shared between calls is decided by the providers, not here.
   */
  @Override
  public IDeDetailPresenterImp get() {
    return MembersInjectors.injectMembers(
        iDeDetailPresenterImpMembersInjector,
        new IDeDetailPresenterImp(
            iDepositDetailViewProvider.get(),
            retrofitManagerProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * Same as calling the constructor directly; the arguments are stored unchanged.
   */
  public static Factory<IDeDetailPresenterImp> create(
      MembersInjector<IDeDetailPresenterImp> iDeDetailPresenterImpMembersInjector,
      Provider<IDepositDetailView> iDepositDetailViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IDeDetailPresenterImp_Factory(
        iDeDetailPresenterImpMembersInjector,
        iDepositDetailViewProvider,
        retrofitManagerProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
