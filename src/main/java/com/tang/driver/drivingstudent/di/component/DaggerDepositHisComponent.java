/*
 * Connects a DepositHisActivity to its presenter. The caller passes a DepositHisModule and an
 * AppComponent to Builder, and build() validates both before creating the component. initialize()
 * wraps the AppComponent's RetrofitManager, SharedPreferences and Context as pass-through
 * providers, caches the module's view, and hands all four to the presenter factory. inject() then
 * uses the activity injector built from that presenter provider.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.DepositHisModule;
import com.tang.driver.drivingstudent.di.modules.DepositHisModule_GetiDepositHisViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDepHisPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDepHisPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositHisView;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositHisActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositHisActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDepositHisComponent implements DepositHisComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IDepositHisView> getiDepositHisViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IDepHisPresenterImp> iDepHisPresenterImpProvider;

  private MembersInjector<DepositHisActivity> depositHisActivityMembersInjector;

  private DaggerDepositHisComponent(Builder builder) {
    // Only Builder.build() reaches this constructor, so the builder is non-null here and both of
    // its fields have already been checked.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() goes to the AppComponent again instead of holding a copy, and it turns a null
    // RetrofitManager into a NullPointerException with the message shown.
    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // The AppComponent reference is copied when this provider is created, so setting a
          // different one on the builder afterward does not change it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapping the module factory in DoubleCheck means every presenter built by this component
    // receives the same view object, created on first use.
    this.getiDepositHisViewProvider =
        DoubleCheck.provider(
            DepositHisModule_GetiDepositHisViewFactory.create(builder.depositHisModule));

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

    // Retrofit comes before the view here, the reverse of the deposit-detail wiring; the order
    // follows IDepHisPresenterImp_Factory.create. Every provider must already be assigned, because
    // create() captures the references passed at this moment.
    this.iDepHisPresenterImpProvider =
        IDepHisPresenterImp_Factory.create(
            MembersInjectors.noOp(),
            getRetrofitManagerProvider,
            getiDepositHisViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Each injectMembers call asks the presenter provider for a fresh instance, since that
    // provider is not scoped.
    this.depositHisActivityMembersInjector =
        DepositHisActivity_MembersInjector.create(iDepHisPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(DepositHisActivity activity) {
    depositHisActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DepositHisModule depositHisModule;

    private AppComponent appComponent;

    private Builder() {}

    public DepositHisComponent build() {
      if (depositHisModule == null) {
        // The module is checked before the AppComponent, so a builder missing both reports only
        // the module.
        throw new IllegalStateException(DepositHisModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepositHisComponent(this);
    }

    public Builder depositHisModule(DepositHisModule depositHisModule) {
      // Passing null fails here with NullPointerException rather than later in build().
      this.depositHisModule = Preconditions.checkNotNull(depositHisModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
