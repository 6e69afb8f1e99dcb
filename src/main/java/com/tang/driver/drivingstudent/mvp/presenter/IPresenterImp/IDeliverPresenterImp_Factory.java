/*
 * Creates IDeliverPresenterImp instances for Dagger. It holds a members injector plus one provider
 * for each constructor argument. get() takes a value from each provider and builds the presenter
 * with them in the order view, retrofit manager, preferences, context. It then lets the members
 * injector process the new object before returning it.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IDeliverView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IDeliverPresenterImp_Factory implements Factory<IDeliverPresenterImp> {
  private final MembersInjector<IDeliverPresenterImp> iDeliverPresenterImpMembersInjector;

  private final Provider<IDeliverView> iDeliverViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IDeliverPresenterImp_Factory(
      MembersInjector<IDeliverPresenterImp> iDeliverPresenterImpMembersInjector,
      Provider<IDeliverView> iDeliverViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // Null checks apply only when the JVM runs with assertions enabled. Otherwise a null provider
    // is kept, and get() fails with a NullPointerException when it calls that provider.
    assert iDeliverPresenterImpMembersInjector != null;
    this.iDeliverPresenterImpMembersInjector = iDeliverPresenterImpMembersInjector;
    assert iDeliverViewProvider != null;
    this.iDeliverViewProvider = iDeliverViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call makes a new presenter, so each one gets its own key list, count and Handler. The
   * providers decide whether the injected view, manager, preferences and context are shared.
   */
  @Override
  public IDeliverPresenterImp get() {
    return MembersInjectors.injectMembers(
        iDeliverPresenterImpMembersInjector,
        new IDeliverPresenterImp(
            iDeliverViewProvider.get(),
            retrofitManagerProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<IDeliverPresenterImp> create(
      MembersInjector<IDeliverPresenterImp> iDeliverPresenterImpMembersInjector,
      Provider<IDeliverView> iDeliverViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IDeliverPresenterImp_Factory(
        iDeliverPresenterImpMembersInjector,
        iDeliverViewProvider,
        retrofitManagerProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
