/*
 * Sets the activity's one @Inject field from a Provider under Dagger's MembersInjector contract.
 * create builds an instance, injectMembers rejects a null activity with a NullPointerException,
 * and the static method assigns the field for a given instance and provider.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.ILaunchPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<ILaunchPresenterImp> mILaunchPresenterImpProvider;

  public LaunchActivity_MembersInjector(
      Provider<ILaunchPresenterImp> mILaunchPresenterImpProvider) {
    // The assert checks only when JVM assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert mILaunchPresenterImpProvider != null;
    this.mILaunchPresenterImpProvider = mILaunchPresenterImpProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<ILaunchPresenterImp> mILaunchPresenterImpProvider) {
    return new LaunchActivity_MembersInjector(mILaunchPresenterImpProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILaunchPresenterImp = mILaunchPresenterImpProvider.get();
  }

  public static void injectMILaunchPresenterImp(
      LaunchActivity instance, Provider<ILaunchPresenterImp> mILaunchPresenterImpProvider) {
    instance.mILaunchPresenterImp = mILaunchPresenterImpProvider.get();
  }
}
