/*
 * Creates IRegDetailPresenterImp objects on demand for Dagger. Each get() asks the four providers
 * for a Retrofit manager, a detail view, the private preferences and a context. It builds the
 * presenter with them in that order, then applies the members injector to the new object. The
 * factory keeps no instance of its own, so repeated get() calls produce separate presenters.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegDetailView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IRegDetailPresenterImp_Factory implements Factory<IRegDetailPresenterImp> {
  private final MembersInjector<IRegDetailPresenterImp> iRegDetailPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IRegDetailView> iRegDetailViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IRegDetailPresenterImp_Factory(
      MembersInjector<IRegDetailPresenterImp> iRegDetailPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IRegDetailView> iRegDetailViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise null providers are
    // accepted and fail later, when get() calls them.
    assert iRegDetailPresenterImpMembersInjector != null;
    this.iRegDetailPresenterImpMembersInjector = iRegDetailPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iRegDetailViewProvider != null;
    this.iRegDetailViewProvider = iRegDetailViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IRegDetailPresenterImp get() {
    // Java evaluates the provider calls left to right, so the Retrofit manager is obtained first
    // and the context last. This argument list must follow the presenter constructor's parameter
    // list.
    return MembersInjectors.injectMembers(
        iRegDetailPresenterImpMembersInjector,
        new IRegDetailPresenterImp(
            retrofitManagerProvider.get(),
            iRegDetailViewProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static creation method that passes its arguments straight to the constructor.
   */
  public static Factory<IRegDetailPresenterImp> create(
      MembersInjector<IRegDetailPresenterImp> iRegDetailPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IRegDetailView> iRegDetailViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IRegDetailPresenterImp_Factory(
        iRegDetailPresenterImpMembersInjector,
        retrofitManagerProvider,
        iRegDetailViewProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
