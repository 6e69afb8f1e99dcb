/*
 * Fills RegisterActivity's two @Inject fields from the providers it is built with. create and the
 * constructor both take the presenter provider and the RetrofitManager provider. injectMembers
 * rejects a null activity, then assigns mPresenterImp and mRetrofitManager, each from its own get
 * call. The static helpers set one field each from the provider passed in.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IRegisterPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<IRegisterPresenterImp> mPresenterImpProvider;

  private final Provider<RetrofitManager> mRetrofitManagerProvider;

  public RegisterActivity_MembersInjector(
      Provider<IRegisterPresenterImp> mPresenterImpProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException at its first get.
    assert mPresenterImpProvider != null;
    this.mPresenterImpProvider = mPresenterImpProvider;
    assert mRetrofitManagerProvider != null;
    this.mRetrofitManagerProvider = mRetrofitManagerProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<IRegisterPresenterImp> mPresenterImpProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider) {
    return new RegisterActivity_MembersInjector(mPresenterImpProvider, mRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenterImp = mPresenterImpProvider.get();
    instance.mRetrofitManager = mRetrofitManagerProvider.get();
  }

  public static void injectMPresenterImp(
      RegisterActivity instance, Provider<IRegisterPresenterImp> mPresenterImpProvider) {
    instance.mPresenterImp = mPresenterImpProvider.get();
  }

  public static void injectMRetrofitManager(
      RegisterActivity instance, Provider<RetrofitManager> mRetrofitManagerProvider) {
    instance.mRetrofitManager = mRetrofitManagerProvider.get();
  }
}
