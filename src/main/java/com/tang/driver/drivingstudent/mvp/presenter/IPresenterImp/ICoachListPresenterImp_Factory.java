/*
 * Supplies ICoachListPresenterImp instances to the dependency-injection graph. On every get() call
 * each of the four providers is asked for a value. Those values are passed to the presenter's
 * constructor, and the new object then goes through the members injector before it is returned.
 * create is a static shortcut for the constructor.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachListView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ICoachListPresenterImp_Factory implements Factory<ICoachListPresenterImp> {
  private final MembersInjector<ICoachListPresenterImp> iCoachListPresenterImpMembersInjector;

  private final Provider<RetrofitManager> retrofitManagerProvider;
  
  private final Provider<ICoachListView> viewProvider;
  
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  
  private final Provider<Context> contextProvider;

  public ICoachListPresenterImp_Factory(
      MembersInjector<ICoachListPresenterImp> iCoachListPresenterImpMembersInjector, 
      Provider<RetrofitManager> retrofitManagerProvider, 
      Provider<ICoachListView> viewProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored here and shows up later as a NullPointerException inside get().
    assert iCoachListPresenterImpMembersInjector != null;
    this.iCoachListPresenterImpMembersInjector = iCoachListPresenterImpMembersInjector;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ICoachListPresenterImp get() {
    // A new presenter is built on every call and nothing is cached, so any sharing of instances
    // must come from the providers. The argument order follows the constructor: RetrofitManager,
    // view, SharedPreferences, Context.
    return MembersInjectors.injectMembers(
        iCoachListPresenterImpMembersInjector,
        new ICoachListPresenterImp(
            retrofitManagerProvider.get(), viewProvider.get(), sharedPreferencesProvider.get(), contextProvider.get()));
  }

  /**
   * Does no work beyond calling the constructor with the same five arguments in the same order.
   */
  public static Factory<ICoachListPresenterImp> create(
      MembersInjector<ICoachListPresenterImp> iCoachListPresenterImpMembersInjector, 
      Provider<RetrofitManager> retrofitManagerProvider, 
      Provider<ICoachListView> viewProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<Context> contextProvider) {
    return new ICoachListPresenterImp_Factory(
        iCoachListPresenterImpMembersInjector, retrofitManagerProvider, viewProvider, sharedPreferencesProvider, contextProvider);
  }
}
