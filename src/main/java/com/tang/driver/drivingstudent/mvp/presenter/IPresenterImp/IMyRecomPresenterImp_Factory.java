/*
 * Builds IMyRecomPresenterImp instances for the dependency-injection graph. create stores a
 * members injector and four providers in a new factory. Each get() asks the retrofit manager,
 * view, shared-preferences and context providers for a value, in that order, and passes them to
 * the presenter constructor. It then applies the members injector to the new presenter before
 * returning it.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyRecomView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IMyRecomPresenterImp_Factory implements Factory<IMyRecomPresenterImp> {
  private final MembersInjector<IMyRecomPresenterImp> iMyRecomPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IMyRecomView> iMyRecomViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IMyRecomPresenterImp_Factory(
      MembersInjector<IMyRecomPresenterImp> iMyRecomPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMyRecomView> iMyRecomViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // The null checks take effect only with Java assertions enabled. Without them, a null provider
    // is kept and only shows up once get() uses it.
    assert iMyRecomPresenterImpMembersInjector != null;
    this.iMyRecomPresenterImpMembersInjector = iMyRecomPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iMyRecomViewProvider != null;
    this.iMyRecomViewProvider = iMyRecomViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMyRecomPresenterImp get() {
    // The provider calls follow the constructor's parameter order: retrofit manager, view,
    // preferences, context. injectMembers fills any injected fields of the new presenter and
    // returns that same instance.
    return MembersInjectors.injectMembers(
        iMyRecomPresenterImpMembersInjector,
        new IMyRecomPresenterImp(
            retrofitManagerProvider.get(),
            iMyRecomViewProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * The static entry point only wraps the given providers. Nothing is requested from them until
   * get() runs.
   */
  public static Factory<IMyRecomPresenterImp> create(
      MembersInjector<IMyRecomPresenterImp> iMyRecomPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMyRecomView> iMyRecomViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IMyRecomPresenterImp_Factory(
        iMyRecomPresenterImpMembersInjector,
        retrofitManagerProvider,
        iMyRecomViewProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
