/*
 * Produces IMCOrderPresenterImp instances for Dagger. Each get call takes one value from each of
 * four providers and passes them to the presenter's constructor in this order: retrofit manager,
 * view, preferences, context. It then runs the members injector over the new object and returns
 * it. Nothing is cached, so every get call builds a separate presenter. The static create method
 * is the usual way to obtain the factory, and it just forwards its five arguments to the
 * constructor.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IMCOrderView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IMCOrderPresenterImp_Factory implements Factory<IMCOrderPresenterImp> {
  /**
   * Applied after construction to fill any injected fields or methods of the presenter.
   */
  private final MembersInjector<IMCOrderPresenterImp> iMCOrderPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IMCOrderView> imcOrderViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IMCOrderPresenterImp_Factory(
      MembersInjector<IMCOrderPresenterImp> iMCOrderPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMCOrderView> imcOrderViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // shows up as a NullPointerException on the first get.
    assert iMCOrderPresenterImpMembersInjector != null;
    this.iMCOrderPresenterImpMembersInjector = iMCOrderPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert imcOrderViewProvider != null;
    this.imcOrderViewProvider = imcOrderViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMCOrderPresenterImp get() {
    // The constructor runs before member injection, so injected members are set on a fully built
    // object, and that same object is returned.
    return MembersInjectors.injectMembers(
        iMCOrderPresenterImpMembersInjector,
        new IMCOrderPresenterImp(
            retrofitManagerProvider.get(),
            imcOrderViewProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  public static Factory<IMCOrderPresenterImp> create(
      MembersInjector<IMCOrderPresenterImp> iMCOrderPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMCOrderView> imcOrderViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IMCOrderPresenterImp_Factory(
        iMCOrderPresenterImpMembersInjector,
        retrofitManagerProvider,
        imcOrderViewProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
