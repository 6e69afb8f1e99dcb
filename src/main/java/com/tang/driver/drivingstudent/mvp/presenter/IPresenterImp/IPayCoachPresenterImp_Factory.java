package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IPayCoachView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds IPayCoachPresenterImp objects for dependency injection. The constructor keeps a
 * MembersInjector and four Providers. get() takes one fresh value from each provider and passes
 * them in the constructor's order: view, RetrofitManager, Context, SharedPreferences. It then
 * applies the members injector to the result. create() only wraps the constructor.
 */
public final class IPayCoachPresenterImp_Factory implements Factory<IPayCoachPresenterImp> {
  private final MembersInjector<IPayCoachPresenterImp> iPayCoachPresenterImpMembersInjector;
  private final Provider<IPayCoachView> iPayCoachViewProvider;
  private final Provider<RetrofitManager> retrofitManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IPayCoachPresenterImp_Factory(
      MembersInjector<IPayCoachPresenterImp> iPayCoachPresenterImpMembersInjector,
      Provider<IPayCoachView> iPayCoachViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Null checks that apply only with assertions enabled. Without them, a null provider surfaces
    // as a NullPointerException when get() is first called.
    assert iPayCoachPresenterImpMembersInjector != null;
    this.iPayCoachPresenterImpMembersInjector = iPayCoachPresenterImpMembersInjector;
    assert iPayCoachViewProvider != null;
    this.iPayCoachViewProvider = iPayCoachViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IPayCoachPresenterImp get() {
    // A new presenter is created on every call and no result is stored. The members injector runs
    // after the constructor, so injected members are set last.
    return MembersInjectors.injectMembers(
        iPayCoachPresenterImpMembersInjector,
        new IPayCoachPresenterImp(
            iPayCoachViewProvider.get(),
            retrofitManagerProvider.get(),
            contextProvider.get(),
            sharedPreferencesProvider.get()));
  }

  /**
   * Static entry point with the same parameter order as the constructor. Swapping the view and
   * RetrofitManager providers would not compile, because their generic types differ.
   */
  public static Factory<IPayCoachPresenterImp> create(
      MembersInjector<IPayCoachPresenterImp> iPayCoachPresenterImpMembersInjector,
      Provider<IPayCoachView> iPayCoachViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IPayCoachPresenterImp_Factory(
        iPayCoachPresenterImpMembersInjector,
        iPayCoachViewProvider,
        retrofitManagerProvider,
        contextProvider,
        sharedPreferencesProvider);
  }
}
