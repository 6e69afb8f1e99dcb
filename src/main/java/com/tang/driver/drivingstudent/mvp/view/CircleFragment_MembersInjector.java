/*
 * Sets the presenter field of a CircleFragment from a provider. injectMembers throws
 * NullPointerException for a null fragment, then assigns preshentImp from the provider. The static
 * injectPreshentImp makes the same assignment without that check. Both can write the field
 * directly because preshentImp is package-private and this class shares its package.
 */
package com.tang.driver.drivingstudent.mvp.view;

import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICircleFMPresenterImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleFragment_MembersInjector
    implements MembersInjector<CircleFragment> {
  private final Provider<ICircleFMPresenterImp> preshentImpProvider;

  public CircleFragment_MembersInjector(
      Provider<ICircleFMPresenterImp> preshentImpProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, when a
    // fragment is injected.
    assert preshentImpProvider != null;
    this.preshentImpProvider = preshentImpProvider;
  }

  public static MembersInjector<CircleFragment> create(
      Provider<ICircleFMPresenterImp> preshentImpProvider) {
    return new CircleFragment_MembersInjector(preshentImpProvider);
  }

  @Override
  public void injectMembers(CircleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preshentImp = preshentImpProvider.get();
  }

  public static void injectPreshentImp(
      CircleFragment instance, Provider<ICircleFMPresenterImp> preshentImpProvider) {
    instance.preshentImp = preshentImpProvider.get();
  }
}
