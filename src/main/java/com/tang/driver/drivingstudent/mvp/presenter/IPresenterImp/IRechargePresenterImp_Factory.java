/*
 * Supplies IRechargePresenterImp objects to the Dagger graph. Each get() call constructs one from
 * three providers and then runs the members injector over it. All dependencies are final fields
 * set once in the constructor, and no instance is reused between calls.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IRechargePresenterImp_Factory implements Factory<IRechargePresenterImp> {
  private final MembersInjector<IRechargePresenterImp> iRechargePresenterImpMembersInjector;

  private final Provider<IRechargeView> iRechargeViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IRechargePresenterImp_Factory(
      MembersInjector<IRechargePresenterImp> iRechargePresenterImpMembersInjector,
      Provider<IRechargeView> iRechargeViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The asserts guard against null only when Java assertions are enabled. Without them a null
    // provider is kept and shows up as a NullPointerException in get().
    assert iRechargePresenterImpMembersInjector != null;
    this.iRechargePresenterImpMembersInjector = iRechargePresenterImpMembersInjector;
    assert iRechargeViewProvider != null;
    this.iRechargeViewProvider = iRechargeViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IRechargePresenterImp get() {
    // The argument order follows IRechargePresenterImp's constructor: view, Retrofit manager, then
    // the private preferences. Reordering that constructor requires matching this call.
    return MembersInjectors.injectMembers(
        iRechargePresenterImpMembersInjector,
        new IRechargePresenterImp(
            iRechargeViewProvider.get(),
            retrofitManagerProvider.get(),
            sharedPreferencesProvider.get()));
  }

  /**
   * Static shortcut for the constructor that returns the factory typed as its interface.
   */
  public static Factory<IRechargePresenterImp> create(
      MembersInjector<IRechargePresenterImp> iRechargePresenterImpMembersInjector,
      Provider<IRechargeView> iRechargeViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IRechargePresenterImp_Factory(
        iRechargePresenterImpMembersInjector,
        iRechargeViewProvider,
        retrofitManagerProvider,
        sharedPreferencesProvider);
  }
}
