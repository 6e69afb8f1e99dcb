/*
 * Assembles the objects that give a PayForCoachActivity its IPayCoachPresenterImp, and exposes the
 * RetrofitManager held by the AppComponent. A Builder collects a PayCoachModule and an
 * AppComponent; build() refuses to proceed without both, and the constructor wires the providers
 * once. The pay-coach view is produced by the module and cached. RetrofitManager, Context and
 * SharedPreferences are requested from the AppComponent each time a presenter is built.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.PayCoachModule;
import com.tang.driver.drivingstudent.di.modules.PayCoachModule_GetiPayCoachViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPayCoachPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPayCoachPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IPayCoachView;
import com.tang.driver.drivingstudent.mvp.view.activity.PayForCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PayForCoachActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayCoachComponent implements PayCoachComponent {
  /**
   * DoubleCheck-backed, so the module's view is created once and reused by every presenter this
   * component builds.
   */
  private Provider<IPayCoachView> getiPayCoachViewProvider;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  /**
   * Unscoped, so every get() runs the presenter factory again and returns a new instance.
   */
  private Provider<IPayCoachPresenterImp> iPayCoachPresenterImpProvider;

  private MembersInjector<PayForCoachActivity> payForCoachActivityMembersInjector;

  private DaggerPayCoachComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The anonymous Factory classes copy builder.appComponent into a final field, so each provider
   * keeps working after the Builder is discarded.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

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

    // builder.payCoachModule is non-null here because build() checked it before calling the
    // constructor.
    this.getiPayCoachViewProvider =
        DoubleCheck.provider(PayCoachModule_GetiPayCoachViewFactory.create(builder.payCoachModule));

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
            // Throws NullPointerException with this message if the AppComponent yields null,
            // instead of injecting a null dependency.
            return Preconditions.checkNotNull(
                appComponent.getPrivateSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must follow the four provider assignments, because it captures those fields as they are at
    // this point; the view provider comes first here, matching the factory's parameter order.
    this.iPayCoachPresenterImpProvider =
        IPayCoachPresenterImp_Factory.create(
            MembersInjectors.<IPayCoachPresenterImp>noOp(),
            getiPayCoachViewProvider,
            getRetrofitManagerProvider,
            getContextProvider,
            getPrivateSharedPreferencesProvider);

    this.payForCoachActivityMembersInjector =
        PayForCoachActivity_MembersInjector.create(iPayCoachPresenterImpProvider);
  }

  /**
   * Not cached here: each call goes back through the provider to the AppComponent.
   */
  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(PayForCoachActivity activity) {
    // Each call asks the provider for a new presenter and sets it on the activity.
    payForCoachActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PayCoachModule payCoachModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The IllegalStateException names whichever input is missing, checking the module before the
     * AppComponent.
     */
    public PayCoachComponent build() {
      if (payCoachModule == null) {
        throw new IllegalStateException(PayCoachModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayCoachComponent(this);
    }

    public Builder payCoachModule(PayCoachModule payCoachModule) {
      this.payCoachModule = Preconditions.checkNotNull(payCoachModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
