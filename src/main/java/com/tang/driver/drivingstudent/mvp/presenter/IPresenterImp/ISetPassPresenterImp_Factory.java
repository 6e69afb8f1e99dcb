/*
 * Creates ISetPassPresenterImp for Dagger by calling its constructor with fresh values from the
 * view and RetrofitManager providers on every get. It uses no members injector, so the presenter
 * receives nothing beyond its constructor arguments.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPassView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ISetPassPresenterImp_Factory implements Factory<ISetPassPresenterImp> {
  private final Provider<ISetPassView> iSetPassViewProvider;

  private final Provider<RetrofitManager> retrofitManagerProvider;

  public ISetPassPresenterImp_Factory(
      Provider<ISetPassView> iSetPassViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider) {
    // Checked only when assertions are enabled.
    assert iSetPassViewProvider != null;
    this.iSetPassViewProvider = iSetPassViewProvider;
    assert retrofitManagerProvider != null;
    this.retrofitManagerProvider = retrofitManagerProvider;
  }

  @Override
  public ISetPassPresenterImp get() {
    return new ISetPassPresenterImp(iSetPassViewProvider.get(), retrofitManagerProvider.get());
  }

  public static Factory<ISetPassPresenterImp> create(
      Provider<ISetPassView> iSetPassViewProvider,
      Provider<RetrofitManager> retrofitManagerProvider) {
    return new ISetPassPresenterImp_Factory(iSetPassViewProvider, retrofitManagerProvider);
  }
}
