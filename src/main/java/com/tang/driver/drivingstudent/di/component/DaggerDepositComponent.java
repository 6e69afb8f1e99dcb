/*
 * Supplies DepositActivity with an IDepositPresenterImp built from an IDepositView provided by
 * DepositModule, plus a RetrofitManager, Context and private SharedPreferences from the
 * AppComponent. The static builder() returns a Builder that must be given both the module and the
 * AppComponent before build() constructs the component. initialize assigns the four input
 * providers first and the presenter provider after them, then the activity injector last. Every
 * inject asks the presenter provider, which draws the cached view and fresh AppComponent lookups.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.DepositModule;
import com.tang.driver.drivingstudent.di.modules.DepositModule_GetiDepositViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDepositPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDepositPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositView;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDepositComponent implements DepositComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IDepositView> getiDepositViewProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IDepositPresenterImp> iDepositPresenterImpProvider;

  private MembersInjector<DepositActivity> depositActivityMembersInjector;

  private DaggerDepositComponent(Builder builder) {
    assert builder != null;
    // The assert only matters with assertions enabled; build() always passes a Builder whose
    // fields it has just checked.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Captures builder.appComponent when this provider is created; each get() delegates to it and
    // converts a null result into a NullPointerException.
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

    // Wrapping in DoubleCheck keeps a single view per component, so repeated injections through
    // this component share that view.
    this.getiDepositViewProvider =
        DoubleCheck.provider(DepositModule_GetiDepositViewFactory.create(builder.depositModule));

    // The Context is requested anew on each get(); nothing is stored here.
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

    // The SharedPreferences provider behaves the same way, uncached and null-checked.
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

    // The order here is view, RetrofitManager, Context, then SharedPreferences, with Context
    // placed before SharedPreferences unlike the sibling components. The noOp injector adds no
    // field injection.
    this.iDepositPresenterImpProvider =
        IDepositPresenterImp_Factory.create(
            MembersInjectors.<IDepositPresenterImp>noOp(),
            getiDepositViewProvider,
            getRetrofitManagerProvider,
            getContextProvider,
            getPrivateSharedPreferencesProvider);

    // Must follow the presenter provider's assignment, since create takes its current reference.
    this.depositActivityMembersInjector =
        DepositActivity_MembersInjector.create(iDepositPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  /**
   * Each call fills the activity's injected members through the injector built above.
   */
  @Override
  public void inject(DepositActivity depositActivity) {
    depositActivityMembersInjector.injectMembers(depositActivity);
  }

  public static final class Builder {
    private DepositModule depositModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is reported before a missing AppComponent; in either case no
     * DaggerDepositComponent is created.
     */
    public DepositComponent build() {
      if (depositModule == null) {
        throw new IllegalStateException(DepositModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepositComponent(this);
    }

    /**
     * Fails immediately on null and returns this, so the setters can be chained before build().
     */
    public Builder depositModule(DepositModule depositModule) {
      this.depositModule = Preconditions.checkNotNull(depositModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
