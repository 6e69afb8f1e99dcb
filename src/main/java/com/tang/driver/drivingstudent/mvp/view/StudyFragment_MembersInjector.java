/*
 * Dagger MembersInjector for StudyFragment: it stores a provider of IStuFraPresenterImp and
 * assigns its value to the fragment's presenterImp field. StudyFragment.onCreate reaches this
 * through its component's inject call, before onViewCreated uses the presenter.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStuFraPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyFragment_MembersInjector implements MembersInjector<StudyFragment> {
  private final Provider<IStuFraPresenterImp> presenterImpProvider;

  public StudyFragment_MembersInjector(Provider<IStuFraPresenterImp> presenterImpProvider) {
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<StudyFragment> create(
      Provider<IStuFraPresenterImp> presenterImpProvider) {
    return new StudyFragment_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(StudyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() happens per injection; a null fragment has already thrown, but
    // injectPresenterImp below skips that check.
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(
      StudyFragment instance, Provider<IStuFraPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
