/*
 * Assembles the objects that give a PartnerStageFragment its IPartStagePresenterImp. The Builder
 * collects a PartStageModule and an AppComponent, build() requires both, and initialize wires the
 * providers once. Context, RetrofitManager and SharedPreferences are fetched from the AppComponent
 * on each request. The stage view comes from the module and is cached, and inject() hands the
 * fragment a presenter built from all four.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.PartStageModule;
import com.tang.driver.drivingstudent.di.modules.PartStageModule_GetiPartStageViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPartStagePresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPartStagePresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartStageView;
import com.tang.driver.drivingstudent.mvp.view.subfragment.PartnerStageFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.PartnerStageFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPartStageComponent implements PartStageComponent {
  /**
   * Memoized by DoubleCheck, so every presenter from this component receives the same view.
   */
  private Provider<IPartStageView> getiPartStageViewProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Unscoped: each get() constructs a new presenter, so each inject yields a fresh one.
   */
  private Provider<IPartStagePresenterImp> iPartStagePresenterImpProvider;

  private MembersInjector<PartnerStageFragment> partnerStageFragmentMembersInjector;

  private DaggerPartStageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills the dependency providers first, then the presenter provider, then the members injector,
   * because each step reads fields set by earlier ones; reordering would pass null providers into
   * the factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // Queries the AppComponent on every get() without caching; a null result throws
            // NullPointerException with this message rather than reaching the presenter.
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck calls the module method at most once and returns that first result afterwards.
    this.getiPartStageViewProvider =
        DoubleCheck.provider(PartStageModule_GetiPartStageViewFactory.create(builder.partStageModule));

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

    // Providers are positional and follow the factory's create signature; the no-op injector means
    // nothing is field-injected into the presenter.
    this.iPartStagePresenterImpProvider =
        IPartStagePresenterImp_Factory.create(
            MembersInjectors.<IPartStagePresenterImp>noOp(),
            getContextProvider,
            getRetrofitManagerProvider,
            getiPartStageViewProvider,
            getPrivateSharedPreferencesProvider);

    this.partnerStageFragmentMembersInjector =
        PartnerStageFragment_MembersInjector.create(iPartStagePresenterImpProvider);
  }

  /**
   * Each call pulls a new presenter from the provider into the fragment.
   */
  @Override
  public void inject(PartnerStageFragment fragment) {
    partnerStageFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PartStageModule partStageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class; the module is checked first, so with
     * both missing the message names PartStageModule.
     */
    public PartStageComponent build() {
      if (partStageModule == null) {
        throw new IllegalStateException(PartStageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPartStageComponent(this);
    }

    public Builder partStageModule(PartStageModule partStageModule) {
      this.partStageModule = Preconditions.checkNotNull(partStageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
