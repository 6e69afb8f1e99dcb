package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IPersonalSetView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new IPersonalPresenterImp on every get(). Nothing is cached here,
 * so any scoping has to come from whatever wraps this factory.
 */
public final class IPersonalPresenterImp_Factory implements Factory<IPersonalPresenterImp> {
  private final MembersInjector<IPersonalPresenterImp> iPersonalPresenterImpMembersInjector;
  private final Provider<IPersonalSetView> iPersonalSetViewProvider;
  private final Provider<RetrofitManager> retrofitManagerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Context> contextProvider;

  public IPersonalPresenterImp_Factory(
      MembersInjector<IPersonalPresenterImp> iPersonalPresenterImpMembersInjector,
      Provider<IPersonalSetView> iPersonalSetViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and the failure appears later, in get().
    assert iPersonalPresenterImpMembersInjector != null;
    this.iPersonalPresenterImpMembersInjector = iPersonalPresenterImpMembersInjector;
    assert iPersonalSetViewProvider != null;
    this.iPersonalSetViewProvider = iPersonalSetViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPersonalPresenterImp get() {
    // The constructor takes SharedPreferences before Context, unlike the other presenters. Member
    // injection runs only after construction.
    return MembersInjectors.injectMembers(
        iPersonalPresenterImpMembersInjector,
        new IPersonalPresenterImp(
            iPersonalSetViewProvider.get(),
            retrofitManagerProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * The argument order here must match the constructor's parameter order.
   */
  public static Factory<IPersonalPresenterImp> create(
      MembersInjector<IPersonalPresenterImp> iPersonalPresenterImpMembersInjector,
      Provider<IPersonalSetView> iPersonalSetViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IPersonalPresenterImp_Factory(
        iPersonalPresenterImpMembersInjector,
        iPersonalSetViewProvider,
        retrofitManagerProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
