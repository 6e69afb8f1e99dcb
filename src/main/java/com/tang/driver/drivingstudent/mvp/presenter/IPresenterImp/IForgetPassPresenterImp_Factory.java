/*
 * Builds IForgetPassPresenterImp instances for Dagger from two providers, one for the view and one
 * for the RetrofitManager. Unlike the other presenter factories, it holds no MembersInjector, so
 * get() simply constructs the presenter.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.IForgetPassView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IForgetPassPresenterImp_Factory implements Factory<IForgetPassPresenterImp> {
  private final Provider<IForgetPassView> iForgetPassViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  public IForgetPassPresenterImp_Factory(
      Provider<IForgetPassView> iForgetPassViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider) {
    // Checked only when Java assertions are enabled.
    assert iForgetPassViewProvider != null;
    this.iForgetPassViewProvider = iForgetPassViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
  }

  @Override
  public IForgetPassPresenterImp get() {
    // Each call takes a value from both providers and returns a new presenter.
    return new IForgetPassPresenterImp(iForgetPassViewProvider.get(), retrofitManagerProvider.get());
  }

  public static Factory<IForgetPassPresenterImp> create(
      Provider<IForgetPassView> iForgetPassViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider) {
    return new IForgetPassPresenterImp_Factory(iForgetPassViewProvider, retrofitManagerProvider);
  }
}
