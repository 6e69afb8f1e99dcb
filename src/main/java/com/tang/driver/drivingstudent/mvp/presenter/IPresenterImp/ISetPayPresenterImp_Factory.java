/*
 * Produces ISetPayPresenterImp instances for Dagger. Each get call takes one value from each of
 * the four providers. It passes them to the constructor in the order view, context, retrofit
 * manager, preferences. It then runs the members injector on the new presenter before returning
 * it. create wraps the same arguments in a new factory, and instances are never reused.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPayView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ISetPayPresenterImp_Factory implements Factory<ISetPayPresenterImp> {
  private final MembersInjector<ISetPayPresenterImp> iSetPayPresenterImpMembersInjector;

  private final Provider<ISetPayView> iSetPayViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ISetPayPresenterImp_Factory(
      MembersInjector<ISetPayPresenterImp> iSetPayPresenterImpMembersInjector,
      Provider<ISetPayView> iSetPayViewProvider,
      Provider<Context> contextProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only with assertions enabled; otherwise a null is noticed only when get
    // dereferences it.
    assert iSetPayPresenterImpMembersInjector != null;
    this.iSetPayPresenterImpMembersInjector = iSetPayPresenterImpMembersInjector;
    assert iSetPayViewProvider != null;
    this.iSetPayViewProvider = iSetPayViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ISetPayPresenterImp get() {
    // The members injector runs after the constructor returns, so any injected fields are set only
    // once construction has finished.
    return MembersInjectors.injectMembers(
        iSetPayPresenterImpMembersInjector,
        new ISetPayPresenterImp(
            iSetPayViewProvider.get(),
            contextProvider.get(),
            retrofitManagerProvider.get(),
            sharedPreferencesProvider.get()));
  }

  /**
   * Static entry point with no logic of its own; it only forwards to the constructor.
   */
  public static Factory<ISetPayPresenterImp> create(
      MembersInjector<ISetPayPresenterImp> iSetPayPresenterImpMembersInjector,
      Provider<ISetPayView> iSetPayViewProvider,
      Provider<Context> contextProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ISetPayPresenterImp_Factory(
        iSetPayPresenterImpMembersInjector,
        iSetPayViewProvider,
        contextProvider,
        retrofitManagerProvider,
        sharedPreferencesProvider);
  }
}
