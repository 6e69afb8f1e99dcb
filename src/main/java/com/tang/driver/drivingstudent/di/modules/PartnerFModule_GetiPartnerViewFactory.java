/*
 * Supplies IPartnerView by calling PartnerFModule.getiPartnerView on each get. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create only
 * wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IPartnerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnerFModule_GetiPartnerViewFactory implements Factory<IPartnerView> {
  private final PartnerFModule module;

  public PartnerFModule_GetiPartnerViewFactory(PartnerFModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPartnerView get() {
    return Preconditions.checkNotNull(
        module.getiPartnerView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPartnerView> create(PartnerFModule module) {
    return new PartnerFModule_GetiPartnerViewFactory(module);
  }
}
