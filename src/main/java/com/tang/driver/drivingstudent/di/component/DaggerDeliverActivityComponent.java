/*
 * Supplies DeliverActivity with an IDeliverPresenterImp assembled from an IDeliverView supplied by
 * DeliverActivityModule, together with a RetrofitManager, private SharedPreferences and Context
 * taken from the AppComponent. The Builder gathers the module and the AppComponent, and build()
 * refuses to proceed unless both are set. The constructor then links providers once in initialize.
 * Later, inject and getRetrofitManager read through those providers, so the AppComponent is
 * consulted at call time and only the view is held for the component's lifetime.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.DeliverActivityModule;
import com.tang.driver.drivingstudent.di.modules.DeliverActivityModule_GetiDeliverViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDeliverPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDeliverPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IDeliverView;
import com.tang.driver.drivingstudent.mvp.view.activity.DeliverActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DeliverActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeliverActivityComponent implements DeliverActivityComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IDeliverView> getiDeliverViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IDeliverPresenterImp> iDeliverPresenterImpProvider;

  private MembersInjector<DeliverActivity> deliverActivityMembersInjector;

  private DaggerDeliverActivityComponent(Builder builder) {
    assert builder != null;
    // Providers are wired exactly once here; there is no later re-initialisation.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The anonymous provider keeps its own reference to the AppComponent and null-checks each
    // getRetrofitManager() result, so a null surfaces as a NullPointerException at the point of
    // use.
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

    // Calls the module's view method on the first get() only; later gets return the stored view.
    this.getiDeliverViewProvider =
        DoubleCheck.provider(
            DeliverActivityModule_GetiDeliverViewFactory.create(builder.deliverActivityModule));

    // This provider requests the private SharedPreferences from the AppComponent on every get(),
    // with the same null check.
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

    // This Context provider is likewise uncached and throws if the AppComponent returns null.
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

    // The order here starts with the view, then RetrofitManager, SharedPreferences and Context,
    // unlike DaggerCommiDetailComponent; keep it aligned with this factory's signature.
    this.iDeliverPresenterImpProvider =
        IDeliverPresenterImp_Factory.create(
            MembersInjectors.<IDeliverPresenterImp>noOp(),
            getiDeliverViewProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Needs the presenter provider from the previous step, so this assignment must stay below it.
    this.deliverActivityMembersInjector =
        DeliverActivity_MembersInjector.create(iDeliverPresenterImpProvider);
  }

  /**
   * Each call goes through the same uncached, null-checked provider the presenter uses.
   */
  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(DeliverActivity deliverActivity) {
    deliverActivityMembersInjector.injectMembers(deliverActivity);
  }

  public static final class Builder {
    private DeliverActivityModule deliverActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in a fixed order, module then AppComponent; the first one missing causes an
     * IllegalStateException with that class name.
     */
    public DeliverActivityComponent build() {
      if (deliverActivityModule == null) {
        throw new IllegalStateException(
            DeliverActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeliverActivityComponent(this);
    }

    /**
     * A null argument is rejected here at once; a later call replaces the earlier module.
     */
    public Builder deliverActivityModule(DeliverActivityModule deliverActivityModule) {
      this.deliverActivityModule = Preconditions.checkNotNull(deliverActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
