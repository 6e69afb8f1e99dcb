/*
 * Fills PartnerStageFragment's presenterImp field from a Provider. create wraps the provider, and
 * injectMembers and the static injectPresenterImp each assign one provider.get() result to that
 * field.
 */
package com.tang.driver.drivingstudent.mvp.view.subfragment;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPartStagePresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnerStageFragment_MembersInjector implements MembersInjector<PartnerStageFragment> {
  private final Provider<IPartStagePresenterImp> presenterImpProvider;

  public PartnerStageFragment_MembersInjector(Provider<IPartStagePresenterImp> presenterImpProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored and
    // fails later at get().
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<PartnerStageFragment> create(Provider<IPartStagePresenterImp> presenterImpProvider) {
    return new PartnerStageFragment_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(PartnerStageFragment instance) {
    // A null instance fails here with a message, whereas injectPresenterImp has no check and fails
    // on the field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  public static void injectPresenterImp(PartnerStageFragment instance, Provider<IPartStagePresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
