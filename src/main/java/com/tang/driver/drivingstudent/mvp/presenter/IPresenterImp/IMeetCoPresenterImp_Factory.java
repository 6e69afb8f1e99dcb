/*
 * Creates IMeetCoPresenterImp objects for Dagger from four providers plus a members injector. On
 * each get call the view, retrofit manager, context and preferences providers are each asked once,
 * in the same order as the presenter's constructor parameters. The new presenter is then passed
 * through the members injector and returned. The factory holds no presenter, so every get call
 * yields a new one. create offers a static way to build the factory from the same five inputs.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IMeetCoachView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IMeetCoPresenterImp_Factory implements Factory<IMeetCoPresenterImp> {
  /**
   * Completes the presenter after its constructor by injecting any remaining members.
   */
  private final MembersInjector<IMeetCoPresenterImp> iMeetCoPresenterImpMembersInjector;

  private final Provider<IMeetCoachView> iMeetCoachViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IMeetCoPresenterImp_Factory(
      MembersInjector<IMeetCoPresenterImp> iMeetCoPresenterImpMembersInjector,
      Provider<IMeetCoachView> iMeetCoachViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Each null check depends on assertions being enabled. When they are off, a null provider is
    // only noticed when get uses it.
    assert iMeetCoPresenterImpMembersInjector != null;
    this.iMeetCoPresenterImpMembersInjector = iMeetCoPresenterImpMembersInjector;
    assert iMeetCoachViewProvider != null;
    this.iMeetCoachViewProvider = iMeetCoachViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IMeetCoPresenterImp get() {
    // The argument order here must match the constructor, which takes the view first and the
    // preferences last.
    return MembersInjectors.injectMembers(
        iMeetCoPresenterImpMembersInjector,
        new IMeetCoPresenterImp(
            iMeetCoachViewProvider.get(),
            retrofitManagerProvider.get(),
            contextProvider.get(),
            sharedPreferencesProvider.get()));
  }

  public static Factory<IMeetCoPresenterImp> create(
      MembersInjector<IMeetCoPresenterImp> iMeetCoPresenterImpMembersInjector,
      Provider<IMeetCoachView> iMeetCoachViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IMeetCoPresenterImp_Factory(
        iMeetCoPresenterImpMembersInjector,
        iMeetCoachViewProvider,
        retrofitManagerProvider,
        contextProvider,
        sharedPreferencesProvider);
  }
}
