/*
 * Builds IUpdatePassPresenterImp instances for Dagger. It keeps one provider for each constructor
 * argument plus a MembersInjector for the presenter. Each get call asks every provider for a
 * value, constructs the presenter with them, then runs the members injector on it before returning
 * it. create is a static entry point that only wraps the constructor, so both paths yield the same
 * factory.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IUpdatePassView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IUpdatePassPresenterImp_Factory
    implements Factory<IUpdatePassPresenterImp> {
  private final MembersInjector<IUpdatePassPresenterImp>
      iUpdatePassPresenterImpMembersInjector;

  private final Provider<IUpdatePassView> iUpdatePassViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Must supply the SharedPreferences the constructor asks for under the "private" qualifier,
   * since the factory itself does not see that qualifier.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IUpdatePassPresenterImp_Factory(
      MembersInjector<IUpdatePassPresenterImp>
          iUpdatePassPresenterImpMembersInjector,
      Provider<IUpdatePassView> iUpdatePassViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside get.
    assert iUpdatePassPresenterImpMembersInjector != null;
    this.iUpdatePassPresenterImpMembersInjector =
        iUpdatePassPresenterImpMembersInjector;
    assert iUpdatePassViewProvider != null;
    this.iUpdatePassViewProvider = iUpdatePassViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IUpdatePassPresenterImp get() {
    // Constructor injection runs first and member injection second, so fields set by the members
    // injector are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        iUpdatePassPresenterImpMembersInjector,
        new IUpdatePassPresenterImp(
            iUpdatePassViewProvider.get(),
            retrofitManagerProvider.get(),
            contextProvider.get(),
            sharedPreferencesProvider.get()));
  }

  public static Factory<IUpdatePassPresenterImp> create(
      MembersInjector<IUpdatePassPresenterImp>
          iUpdatePassPresenterImpMembersInjector,
      Provider<IUpdatePassView> iUpdatePassViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IUpdatePassPresenterImp_Factory(
        iUpdatePassPresenterImpMembersInjector,
        iUpdatePassViewProvider,
        retrofitManagerProvider,
        contextProvider,
        sharedPreferencesProvider);
  }
}
