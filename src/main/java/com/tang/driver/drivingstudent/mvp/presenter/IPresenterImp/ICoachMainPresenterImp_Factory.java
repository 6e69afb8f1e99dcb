/*
 * Supplies ICoachMainPresenterImp instances to the dependency-injection graph. Each get() pulls a
 * fresh value from each of the three providers and builds a new presenter from them. The members
 * injector then runs on the new object before it is returned. create only forwards its arguments
 * to the constructor.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachMainView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ICoachMainPresenterImp_Factory implements Factory<ICoachMainPresenterImp> {
  private final MembersInjector<ICoachMainPresenterImp> iCoachMainPresenterImpMembersInjector;

  private final Provider<ICoachMainView> iCoachMainViewProvider;
  
  private final Provider<RetrofitManager> retrofitManagerProvider;
  
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ICoachMainPresenterImp_Factory(
      MembersInjector<ICoachMainPresenterImp> iCoachMainPresenterImpMembersInjector, 
      Provider<ICoachMainView> iCoachMainViewProvider, 
      Provider<RetrofitManager> retrofitManagerProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Null checks happen only when the JVM has assertions enabled. Without them, a null provider
    // fails later inside get().
    assert iCoachMainPresenterImpMembersInjector != null;
    this.iCoachMainPresenterImpMembersInjector = iCoachMainPresenterImpMembersInjector;
    assert iCoachMainViewProvider != null;
    this.iCoachMainViewProvider = iCoachMainViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ICoachMainPresenterImp get() {
    // The argument order follows ICoachMainPresenterImp's constructor: view, RetrofitManager, then
    // the SharedPreferences supplied by the provider. No instance is cached between calls.
    return MembersInjectors.injectMembers(
        iCoachMainPresenterImpMembersInjector,
        new ICoachMainPresenterImp(
            iCoachMainViewProvider.get(), retrofitManagerProvider.get(), sharedPreferencesProvider.get()));
  }

  /**
   * A static shortcut that passes its four arguments straight to the constructor.
   */
  public static Factory<ICoachMainPresenterImp> create(
      MembersInjector<ICoachMainPresenterImp> iCoachMainPresenterImpMembersInjector, 
      Provider<ICoachMainView> iCoachMainViewProvider, 
      Provider<RetrofitManager> retrofitManagerProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ICoachMainPresenterImp_Factory(
        iCoachMainPresenterImpMembersInjector, iCoachMainViewProvider, retrofitManagerProvider, sharedPreferencesProvider);
  }
}
