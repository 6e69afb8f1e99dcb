/*
 * Dagger MembersInjector for PartnerFragment. It keeps a provider of IPartnerFPresenterImp, and
 * injectMembers writes the provider's result into the package-visible presenterImp field, throwing
 * NullPointerException for a null fragment.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPartnerFPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnerFragment_MembersInjector implements MembersInjector<PartnerFragment> {
  private final Provider<IPartnerFPresenterImp> presenterImpProvider;

  public PartnerFragment_MembersInjector(Provider<IPartnerFPresenterImp> presenterImpProvider) {
    // The assert is checked only when the JVM runs with assertions enabled.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<PartnerFragment> create(
      Provider<IPartnerFPresenterImp> presenterImpProvider) {
    return new PartnerFragment_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(PartnerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  /**
   * Static form of the same field write, with no null check on instance.
   */
  public static void injectPresenterImp(
      PartnerFragment instance, Provider<IPartnerFPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
