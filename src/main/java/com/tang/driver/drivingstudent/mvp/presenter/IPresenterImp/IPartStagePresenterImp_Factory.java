/*
 * Builds IPartStagePresenterImp instances for the dependency-injection graph. create stores a
 * members injector and four providers in a new factory. Each get() asks the context, retrofit
 * manager, view and shared-preferences providers for a value. This order differs from the other
 * presenter factories because this constructor takes the context first. It then builds a
 * presenter, runs the members injector on it and returns it.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartStageView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IPartStagePresenterImp_Factory implements Factory<IPartStagePresenterImp> {
  private final MembersInjector<IPartStagePresenterImp> iPartStagePresenterImpMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<IPartStageView> iPartStageViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IPartStagePresenterImp_Factory(
      MembersInjector<IPartStagePresenterImp> iPartStagePresenterImpMembersInjector,
      Provider<Context> contextProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IPartStageView> iPartStageViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The null checks apply only when Java assertions are enabled. Otherwise a null provider is
    // stored silently and only shows up when get() calls it.
    assert iPartStagePresenterImpMembersInjector != null;
    this.iPartStagePresenterImpMembersInjector = iPartStagePresenterImpMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert iPartStageViewProvider != null;
    this.iPartStageViewProvider = iPartStageViewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IPartStagePresenterImp get() {
    // The context must come first here to match the IPartStagePresenterImp constructor.
    // injectMembers fills any injected fields of the new presenter and returns that same instance.
    return MembersInjectors.injectMembers(
        iPartStagePresenterImpMembersInjector,
        new IPartStagePresenterImp(
            contextProvider.get(),
            retrofitManagerProvider.get(),
            iPartStageViewProvider.get(),
            sharedPreferencesProvider.get()));
  }

  /**
   * The static entry point just wraps the providers. No dependency is requested until get() is
   * called.
   */
  public static Factory<IPartStagePresenterImp> create(
      MembersInjector<IPartStagePresenterImp> iPartStagePresenterImpMembersInjector,
      Provider<Context> contextProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<IPartStageView> iPartStageViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IPartStagePresenterImp_Factory(
        iPartStagePresenterImpMembersInjector,
        contextProvider,
        retrofitManagerProvider,
        iPartStageViewProvider,
        sharedPreferencesProvider);
  }
}
