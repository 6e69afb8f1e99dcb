/*
 * Builds IPartnerFPresenterImp objects for dependency injection. The constructor stores one
 * MembersInjector and four Providers. Each get() call takes a fresh value from every provider and
 * passes them to the presenter constructor in the order RetrofitManager, view, Context,
 * SharedPreferences. It then runs the members injector on the new object and returns it. create()
 * is a static shortcut to the same constructor.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartnerView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IPartnerFPresenterImp_Factory implements Factory<IPartnerFPresenterImp> {
  /**
   * Applied after construction, so any injected fields or methods on the presenter run against an
   * object whose constructor has already finished.
   */
  private final MembersInjector<IPartnerFPresenterImp> iPartnerFPresenterImpMembersInjector;
  private final Provider<RetrofitManager> retrofitManagerProvider;
  private final Provider<IPartnerView> iPartnerViewProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IPartnerFPresenterImp_Factory(
      MembersInjector<IPartnerFPresenterImp> iPartnerFPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IPartnerView> iPartnerViewProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // silently and fails with a NullPointerException on the first get().
    assert iPartnerFPresenterImpMembersInjector != null;
    this.iPartnerFPresenterImpMembersInjector = iPartnerFPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iPartnerViewProvider != null;
    this.iPartnerViewProvider = iPartnerViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IPartnerFPresenterImp get() {
    // Nothing is cached here. Every call builds a new presenter and asks each provider again, so
    // callers that need one shared instance must keep it themselves.
    return MembersInjectors.injectMembers(
        iPartnerFPresenterImpMembersInjector,
        new IPartnerFPresenterImp(
            retrofitManagerProvider.get(),
            iPartnerViewProvider.get(),
            contextProvider.get(),
            sharedPreferencesProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor in the same order, so a caller can depend on the
   * Factory interface instead of the concrete class.
   */
  public static Factory<IPartnerFPresenterImp> create(
      MembersInjector<IPartnerFPresenterImp> iPartnerFPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IPartnerView> iPartnerViewProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IPartnerFPresenterImp_Factory(
        iPartnerFPresenterImpMembersInjector,
        retrofitManagerProvider,
        iPartnerViewProvider,
        contextProvider,
        sharedPreferencesProvider);
  }
}
