/*
 * Assembles the objects that give a RechargeActivity its IRechargePresenterImp. A Builder gathers
 * a RechargeModule and an AppComponent, build() requires both, and initialize wires the providers
 * once. Only RetrofitManager and SharedPreferences are taken from the AppComponent, each fetched
 * anew per request. The recharge view comes from the module and is cached.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.RechargeModule;
import com.tang.driver.drivingstudent.di.modules.RechargeModule_GetiRechargeViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRechargePresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRechargePresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeView;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRechargeComponent implements RechargeComponent {
  /**
   * Backed by DoubleCheck, so one view instance is shared by every presenter this component
   * creates.
   */
  private Provider<IRechargeView> getiRechargeViewProvider;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IRechargePresenterImp> iRechargePresenterImpProvider;

  private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;

  /**
   * Called only from Builder.build() after its null checks; the assert takes effect only when
   * assertions are enabled.
   */
  private DaggerRechargeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned before the presenter factory below, which captures this field; the module method
    // itself is deferred until the first get().
    this.getiRechargeViewProvider =
        DoubleCheck.provider(RechargeModule_GetiRechargeViewFactory.create(builder.rechargeModule));

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            // A null from the AppComponent raises NullPointerException with this message; the
            // value is not cached between calls.
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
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

    // Takes three providers, view, RetrofitManager and SharedPreferences, in the factory's
    // positional order; the no-op injector means no field injection on the presenter.
    this.iRechargePresenterImpProvider =
        IRechargePresenterImp_Factory.create(
            MembersInjectors.<IRechargePresenterImp>noOp(),
            getiRechargeViewProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider);

    this.rechargeActivityMembersInjector =
        RechargeActivity_MembersInjector.create(iRechargePresenterImpProvider);
  }

  /**
   * Each call asks the unscoped provider for a new presenter and sets it on the activity.
   */
  @Override
  public void inject(RechargeActivity activity) {
    rechargeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RechargeModule rechargeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so when both are missing the
     * IllegalStateException names RechargeModule.
     */
    public RechargeComponent build() {
      if (rechargeModule == null) {
        throw new IllegalStateException(RechargeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRechargeComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException rather than deferring the failure to
     * build().
     */
    public Builder rechargeModule(RechargeModule rechargeModule) {
      this.rechargeModule = Preconditions.checkNotNull(rechargeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
