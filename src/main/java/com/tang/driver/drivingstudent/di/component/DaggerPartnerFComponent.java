/*
 * Assembles the objects that give a PartnerFragment its IPartnerFPresenterImp, and also exposes
 * the AppComponent's RetrofitManager. The Builder collects a PartnerFModule and an AppComponent,
 * build() requires both, and initialize wires the providers once. RetrofitManager, Context and
 * SharedPreferences are fetched from the AppComponent on each request, while the partner view
 * comes from the module and is cached per component.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.PartnerFModule;
import com.tang.driver.drivingstudent.di.modules.PartnerFModule_GetiPartnerViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPartnerFPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPartnerFPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartnerView;
import com.tang.driver.drivingstudent.mvp.view.PartnerFragment;
import com.tang.driver.drivingstudent.mvp.view.PartnerFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPartnerFComponent implements PartnerFComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Wrapped in DoubleCheck, so all presenters created by this component share one view instance.
   */
  private Provider<IPartnerView> getiPartnerViewProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IPartnerFPresenterImp> iPartnerFPresenterImpProvider;

  private MembersInjector<PartnerFragment> partnerFragmentMembersInjector;

  /**
   * Only reached through Builder.build(), which has already checked both inputs; the assert runs
   * only when assertions are enabled.
   */
  private DaggerPartnerFComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // Read from the Builder once, during initialize, so later Builder changes do not reach
          // this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            // Delegates on each get(); a null from the AppComponent becomes a NullPointerException
            // carrying this message.
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getiPartnerViewProvider =
        DoubleCheck.provider(PartnerFModule_GetiPartnerViewFactory.create(builder.partnerFModule));

    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPrivateSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getPrivateSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after the four providers above are assigned, since it captures their current
    // values; arguments are positional and follow the factory's create signature.
    this.iPartnerFPresenterImpProvider =
        IPartnerFPresenterImp_Factory.create(
            MembersInjectors.<IPartnerFPresenterImp>noOp(),
            getRetrofitManagerProvider,
            getiPartnerViewProvider,
            getContextProvider,
            getPrivateSharedPreferencesProvider);

    this.partnerFragmentMembersInjector =
        PartnerFragment_MembersInjector.create(iPartnerFPresenterImpProvider);
  }

  /**
   * Forwards to the AppComponent on every call, with no caching in this component.
   */
  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  /**
   * Builds a new presenter from iPartnerFPresenterImpProvider for each call and stores it in the
   * fragment.
   */
  @Override
  public void inject(PartnerFragment fragment) {
    partnerFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PartnerFModule partnerFModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException; checking the module first means the message names
     * PartnerFModule when both are missing.
     */
    public PartnerFComponent build() {
      if (partnerFModule == null) {
        throw new IllegalStateException(PartnerFModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPartnerFComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so a missing module at build() can only
     * mean this setter was never called.
     */
    public Builder partnerFModule(PartnerFModule partnerFModule) {
      this.partnerFModule = Preconditions.checkNotNull(partnerFModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
