/*
 * Fills DeliverActivity's presenterImp field from a Provider, either through a MembersInjector
 * instance or through a static helper. Each injection asks the provider for a presenter again, so
 * whether one instance is reused depends on the provider's binding.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDeliverPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliverActivity_MembersInjector
    implements MembersInjector<DeliverActivity> {
  private final Provider<IDeliverPresenterImp> presenterImpProvider;

  public DeliverActivity_MembersInjector(
      Provider<IDeliverPresenterImp> presenterImpProvider) {
    // This null check only runs when assertions are enabled; otherwise a null provider is kept.
    assert presenterImpProvider != null;
    this.presenterImpProvider = presenterImpProvider;
  }

  public static MembersInjector<DeliverActivity> create(
      Provider<IDeliverPresenterImp> presenterImpProvider) {
    return new DeliverActivity_MembersInjector(presenterImpProvider);
  }

  @Override
  public void injectMembers(DeliverActivity instance) {
    // Injecting into a null activity raises a NullPointerException before any presenter is
    // requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterImp = presenterImpProvider.get();
  }

  /**
   * The static helper skips the null check on the activity and assigns the field directly.
   */
  public static void injectPresenterImp(
      DeliverActivity instance, Provider<IDeliverPresenterImp> presenterImpProvider) {
    instance.presenterImp = presenterImpProvider.get();
  }
}
