/*
 * Dagger MembersInjector for SelectGateActivity: it keeps a provider of ISelectStorePresenterImp
 * and, on each injection, writes the provider's value into the activity's presenterImp field.
 * injectMembers rejects a null activity first, while the static injectPresenterImp sets the same
 * field with no null check.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISelectStorePresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectGateActivity_MembersInjector implements MembersInjector<SelectGateActivity> {
  private final Provider<ISelectStorePresenterImp> presenterImpProvider;

  public SelectGateActivity_MembersInjector(
      Provider<ISelectStorePresenterImp> presenterImpProvider) {
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<SelectGateActivity> create(
      Provider<ISelectStorePresenterImp> presenterImpProvider) {
    return new SelectGateActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(SelectGateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether two activities share one presenter
    // depends on that provider's scope, not on this class.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      SelectGateActivity instance, Provider<ISelectStorePresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
