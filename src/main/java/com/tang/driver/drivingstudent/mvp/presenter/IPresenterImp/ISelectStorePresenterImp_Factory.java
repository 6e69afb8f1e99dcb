/*
 * Supplies ISelectStorePresenterImp instances to Dagger. get draws one value from each of the
 * three providers, builds a new presenter, and applies the members injector before returning it.
 * create is a static shortcut to the constructor, and nothing is cached between calls.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.ISelectStoreView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ISelectStorePresenterImp_Factory implements Factory<ISelectStorePresenterImp> {
  private final MembersInjector<ISelectStorePresenterImp> iSelectStorePresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ISelectStoreView> iSelectStoreViewProvider;

  public ISelectStorePresenterImp_Factory(
      MembersInjector<ISelectStorePresenterImp> iSelectStorePresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ISelectStoreView> iSelectStoreViewProvider) {
    // These are assertion checks only; with assertions disabled, a null here fails later inside
    // get.
    assert iSelectStorePresenterImpMembersInjector != null;
    this.iSelectStorePresenterImpMembersInjector = iSelectStorePresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert iSelectStoreViewProvider != null;
    this.iSelectStoreViewProvider = iSelectStoreViewProvider;
  }

  @Override
  public ISelectStorePresenterImp get() {
    // Arguments follow the constructor order retrofit manager, preferences, view, which differs
    // from the field order above. Keep them aligned if the constructor changes.
    return MembersInjectors.injectMembers(
        iSelectStorePresenterImpMembersInjector,
        new ISelectStorePresenterImp(
            retrofitManagerProvider.get(),
            preferencesProvider.get(),
            iSelectStoreViewProvider.get()));
  }

  public static Factory<ISelectStorePresenterImp> create(
      MembersInjector<ISelectStorePresenterImp> iSelectStorePresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ISelectStoreView> iSelectStoreViewProvider) {
    return new ISelectStorePresenterImp_Factory(
        iSelectStorePresenterImpMembersInjector,
        retrofitManagerProvider,
        preferencesProvider,
        iSelectStoreViewProvider);
  }
}
