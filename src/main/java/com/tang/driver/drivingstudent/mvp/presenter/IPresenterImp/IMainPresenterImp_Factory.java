/*
 * Supplies IMainPresenterImp objects to Dagger. Each get call reads the retrofit manager, view,
 * preferences and context providers once, in that order. It constructs a new presenter from them,
 * applies the members injector and returns the injected instance. The factory keeps only its five
 * final inputs and no presenter, so repeated get calls give distinct objects. create is a static
 * shortcut to the constructor with identical arguments.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IMainView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IMainPresenterImp_Factory implements Factory<IMainPresenterImp> {
  /**
   * Runs over each freshly constructed presenter to set members that are injected outside the
   * constructor.
   */
  private final MembersInjector<IMainPresenterImp> iMainPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IMainView> iMainViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IMainPresenterImp_Factory(
      MembersInjector<IMainPresenterImp> iMainPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMainView> iMainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // A null argument is caught here only when assertions are enabled. Without them the failure is
    // deferred until get calls the provider.
    assert iMainPresenterImpMembersInjector != null;
    this.iMainPresenterImpMembersInjector = iMainPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iMainViewProvider != null;
    this.iMainViewProvider = iMainViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMainPresenterImp get() {
    // Construction comes before injection, and the object returned is the one the injector
    // processed.
    return MembersInjectors.injectMembers(
        iMainPresenterImpMembersInjector,
        new IMainPresenterImp(
            retrofitManagerProvider.get(),
            iMainViewProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  public static Factory<IMainPresenterImp> create(
      MembersInjector<IMainPresenterImp> iMainPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMainView> iMainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IMainPresenterImp_Factory(
        iMainPresenterImpMembersInjector,
        retrofitManagerProvider,
        iMainViewProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
