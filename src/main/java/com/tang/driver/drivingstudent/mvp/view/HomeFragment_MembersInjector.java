/*
 * Fills the fragment's two @Inject fields, the presenter and the Retrofit manager, from Providers
 * under Dagger's MembersInjector contract. create wraps the constructor, injectMembers sets both
 * fields after rejecting a null fragment, and the two static methods each set one field for a
 * given fragment.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IHomeFMPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<IHomeFMPresenterImp> mPresenterImpProvider;

  private final Provider<RetrofitManager> mRetrofitManagerProvider;

  public HomeFragment_MembersInjector(
      Provider<IHomeFMPresenterImp> mPresenterImpProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null provider shows up
    // as a NullPointerException at injection time.
    assert mPresenterImpProvider != null;
    this.mPresenterImpProvider = mPresenterImpProvider;
    assert mRetrofitManagerProvider != null;
    this.mRetrofitManagerProvider = mRetrofitManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<IHomeFMPresenterImp> mPresenterImpProvider,
      Provider<RetrofitManager> mRetrofitManagerProvider) {
    return new HomeFragment_MembersInjector(mPresenterImpProvider, mRetrofitManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get asks the provider for a value; whether that is a new or a shared instance depends
    // on how the provider is scoped.
    instance.mPresenterImp = mPresenterImpProvider.get();
    instance.mRetrofitManager = mRetrofitManagerProvider.get();
  }

  public static void injectMPresenterImp(
      HomeFragment instance, Provider<IHomeFMPresenterImp> mPresenterImpProvider) {
    instance.mPresenterImp = mPresenterImpProvider.get();
  }

  public static void injectMRetrofitManager(
      HomeFragment instance, Provider<RetrofitManager> mRetrofitManagerProvider) {
    instance.mRetrofitManager = mRetrofitManagerProvider.get();
  }
}
