/*
 * Wires a RechargeHisActivity to its presenter. A Builder collects a RechargeHisModule and an
 * AppComponent, the private constructor runs initialize once, and inject then gives the activity
 * an IRecHisPresenterImp built from four providers. Three of those providers forward every request
 * to the AppComponent for the RetrofitManager, the private SharedPreferences and the Context. The
 * view comes from the module and is cached for the component's lifetime, so every presenter built
 * by inject shares that one view.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.RechargeHisModule;
import com.tang.driver.drivingstudent.di.modules.RechargeHisModule_GetiRechargeHisViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRecHisPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRecHisPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeHisView;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeHisActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeHisActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRechargeHisComponent implements RechargeHisComponent {
  /**
   * Not cached: each get() asks the AppComponent again. It also backs the public
   * getRetrofitManager accessor.
   */
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Memoized by DoubleCheck, so the module's view method runs at most once per component instance.
   */
  private Provider<IRechargeHisView> getiRechargeHisViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  /**
   * Unscoped, so each get() constructs a new presenter; for example, two inject calls yield two
   * presenters that hold the same cached view.
   */
  private Provider<IRecHisPresenterImp> iRecHisPresenterImpProvider;

  private MembersInjector<RechargeHisActivity> rechargeHisActivityMembersInjector;

  /**
   * Private, so instances only come from Builder.build, which has already checked both inputs; the
   * assert only runs when the JVM has assertions enabled.
   */
  private DaggerRechargeHisComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.appComponent into its own final field while initialize
    // runs, so it keeps working after the builder is dropped. If the AppComponent returns null,
    // checkNotNull turns it into a NullPointerException with the message below instead of passing
    // null on.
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

    this.getiRechargeHisViewProvider =
        DoubleCheck.provider(RechargeHisModule_GetiRechargeHisViewFactory.create(builder.rechargeHisModule));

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

    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must run after the four providers above are assigned, because create receives the field
    // values as they are now; placed earlier, it would capture nulls. The arguments are matched by
    // position, and noOp means the new presenter gets no member injection after construction.
    this.iRecHisPresenterImpProvider =
        IRecHisPresenterImp_Factory.create(
            MembersInjectors.<IRecHisPresenterImp>noOp(),
            getRetrofitManagerProvider,
            getiRechargeHisViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Holds the presenter provider rather than a presenter, so a presenter is only built when
    // inject runs.
    this.rechargeHisActivityMembersInjector =
        RechargeHisActivity_MembersInjector.create(iRecHisPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(RechargeHisActivity rechargeHisActivity) {
    rechargeHisActivityMembersInjector.injectMembers(rechargeHisActivity);
  }

  public static final class Builder {
    private RechargeHisModule rechargeHisModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so when both are missing the exception names
     * the module.
     */
    public RechargeHisComponent build() {
      if (rechargeHisModule == null) {
        throw new IllegalStateException(RechargeHisModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRechargeHisComponent(this);
    }

    /**
     * Null is refused here at once with a NullPointerException, so build's checks only catch
     * setters that were never called; calling a setter twice keeps the last value.
     */
    public Builder rechargeHisModule(RechargeHisModule rechargeHisModule) {
      this.rechargeHisModule = Preconditions.checkNotNull(rechargeHisModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
