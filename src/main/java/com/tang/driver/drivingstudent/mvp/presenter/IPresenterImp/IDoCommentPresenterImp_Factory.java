/*
 * Builds IDoCommentPresenterImp instances for Dagger. It holds a MembersInjector and one Provider
 * for each constructor dependency; get() pulls a value from each provider, constructs the
 * presenter, and runs member injection on it before returning it. The static create method returns
 * a factory built from the same five dependencies in the same order.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IDoCommentView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IDoCommentPresenterImp_Factory implements Factory<IDoCommentPresenterImp> {
  /**
   * Injects the presenter's annotated members after the constructor has run.
   */
  private final MembersInjector<IDoCommentPresenterImp> iDoCommentPresenterImpMembersInjector;

  private final Provider<IDoCommentView> iDoCommentViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public IDoCommentPresenterImp_Factory(
      MembersInjector<IDoCommentPresenterImp> iDoCommentPresenterImpMembersInjector,
      Provider<IDoCommentView> iDoCommentViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    // Enforced only when Java assertions are enabled; without them a null provider is accepted
    // here and fails on the first get().
    assert iDoCommentPresenterImpMembersInjector != null;
    this.iDoCommentPresenterImpMembersInjector = iDoCommentPresenterImpMembersInjector;
    assert iDoCommentViewProvider != null;
    this.iDoCommentViewProvider = iDoCommentViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDoCommentPresenterImp get() {
    // The order is view, RetrofitManager, SharedPreferences, then Context, matching this
    // presenter's constructor, which places SharedPreferences before Context, unlike the deposit
    // presenter.
    return MembersInjectors.injectMembers(
        iDoCommentPresenterImpMembersInjector,
        new IDoCommentPresenterImp(
            iDoCommentViewProvider.get(),
            retrofitManagerProvider.get(),
            sharedPreferencesProvider.get(),
            contextProvider.get()));
  }

  /**
   * Forwards its arguments unchanged to the constructor in the same order.
   */
  public static Factory<IDoCommentPresenterImp> create(
      MembersInjector<IDoCommentPresenterImp> iDoCommentPresenterImpMembersInjector,
      Provider<IDoCommentView> iDoCommentViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new IDoCommentPresenterImp_Factory(
        iDoCommentPresenterImpMembersInjector,
        iDoCommentViewProvider,
        retrofitManagerProvider,
        sharedPreferencesProvider,
        contextProvider);
  }
}
