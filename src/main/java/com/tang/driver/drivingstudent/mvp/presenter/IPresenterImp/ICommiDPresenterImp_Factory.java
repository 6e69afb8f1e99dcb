/*
 * Supplies ICommiDPresenterImp instances to the dependency-injection graph. The factory keeps a
 * members injector and four providers. Each get() asks every provider for a value and passes the
 * values to the presenter's constructor. The members injector then runs on the new object before
 * it is returned. create is a static shortcut for the constructor with the same five arguments.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.ICommiDetailView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ICommiDPresenterImp_Factory implements Factory<ICommiDPresenterImp> {
  private final MembersInjector<ICommiDPresenterImp> iCommiDPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;
  
  private final Provider<ICommiDetailView> iCommiDetailViewProvider;
  
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  
  private final Provider<Context> contextProvider;

  public ICommiDPresenterImp_Factory(
      MembersInjector<ICommiDPresenterImp> iCommiDPresenterImpMembersInjector, 
      Provider<RetrofitManager> retrofitManagerProvider, 
      Provider<ICommiDetailView> iCommiDetailViewProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<Context> contextProvider) {
    // These asserts take effect only when the JVM has assertions enabled. Otherwise nulls are
    // stored and surface as a NullPointerException when get() calls a provider.
    assert iCommiDPresenterImpMembersInjector != null;
    this.iCommiDPresenterImpMembersInjector = iCommiDPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iCommiDetailViewProvider != null;
    this.iCommiDetailViewProvider = iCommiDetailViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ICommiDPresenterImp get() {
    // A new presenter is built on every call. The argument order matches the constructor:
    // RetrofitManager, view, SharedPreferences, Context.
    return MembersInjectors.injectMembers(
        iCommiDPresenterImpMembersInjector,
        new ICommiDPresenterImp(
            retrofitManagerProvider.get(), iCommiDetailViewProvider.get(), sharedPreferencesProvider.get(), contextProvider.get()));
  }

  /**
   * Forwards its five arguments unchanged to the constructor and adds no checks of its own.
   */
  public static Factory<ICommiDPresenterImp> create(
      MembersInjector<ICommiDPresenterImp> iCommiDPresenterImpMembersInjector, 
      Provider<RetrofitManager> retrofitManagerProvider, 
      Provider<ICommiDetailView> iCommiDetailViewProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<Context> contextProvider) {
    return new ICommiDPresenterImp_Factory(
        iCommiDPresenterImpMembersInjector, retrofitManagerProvider, iCommiDetailViewProvider, sharedPreferencesProvider, contextProvider);
  }
}
