/*
 * Fills the presenterImp field of a PersonalSetActivity with the value of a Provider given to the
 * constructor. injectMembers throws on a null activity before reading the provider. The static
 * injectPresenterImp does the same assignment from any provider passed in, without checking the
 * activity.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPersonalPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalSetActivity_MembersInjector
    implements MembersInjector<PersonalSetActivity> {
  private final Provider<IPersonalPresenterImp> presenterImpProvider;

  public PersonalSetActivity_MembersInjector(
      Provider<IPersonalPresenterImp> presenterImpProvider) {
    // This check is skipped unless assertions are enabled, so a null provider only fails later,
    // when get() is called.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<PersonalSetActivity> create(
      Provider<IPersonalPresenterImp> presenterImpProvider) {
    return new PersonalSetActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(PersonalSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      PersonalSetActivity instance, Provider<IPersonalPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
