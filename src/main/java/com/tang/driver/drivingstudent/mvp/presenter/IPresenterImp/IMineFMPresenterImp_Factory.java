/*
 * Builds IMineFMPresenterImp instances for Dagger. When get is called, the retrofit manager,
 * fragment view, preferences and context providers are each read once in constructor order. A new
 * presenter is created from them and passed through the members injector, and that injected object
 * is returned. The factory keeps no presenter between calls, so each get call gives a separate
 * one. The static create method simply wraps the same five inputs in a new factory.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IMineFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IMineFMPresenterImp_Factory implements Factory<IMineFMPresenterImp> {
  /**
   * Used after construction to inject members of the presenter that the constructor does not set.
   */
  private final MembersInjector<IMineFMPresenterImp> iMineFMPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IMineFragment> iMineFragmentProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IMineFMPresenterImp_Factory(
      MembersInjector<IMineFMPresenterImp> iMineFMPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMineFragment> iMineFragmentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // These checks are active only with assertions enabled. With them off, a missing provider
    // fails later, inside get.
    assert iMineFMPresenterImpMembersInjector != null;
    this.iMineFMPresenterImpMembersInjector = iMineFMPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iMineFragmentProvider != null;
    this.iMineFragmentProvider = iMineFragmentProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMineFMPresenterImp get() {
    // The presenter is fully constructed before the injector runs on it, and the injected instance
    // is what callers receive.
    return MembersInjectors.injectMembers(
        iMineFMPresenterImpMembersInjector,
        new IMineFMPresenterImp(
            retrofitManagerProvider.get(),
            iMineFragmentProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  public static Factory<IMineFMPresenterImp> create(
      MembersInjector<IMineFMPresenterImp> iMineFMPresenterImpMembersInjector,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IMineFragment> iMineFragmentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IMineFMPresenterImp_Factory(
        iMineFMPresenterImpMembersInjector,
        retrofitManagerProvider,
        iMineFragmentProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
