/*
 * Implements UpdatePassComponent by wiring the providers that create an IUpdatePassPresenterImp
 * for UpdatePassActivity. The Builder needs an UpdatePassModule and an AppComponent, and build()
 * checks both. initialize runs once and creates each provider before the factory that consumes it.
 * RetrofitManager, Context and SharedPreferences are requested from the AppComponent on every
 * get() and null-checked, while the module's view is cached by DoubleCheck. inject(activity) lets
 * the members injector place a presenter in the activity.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.UpdatePassModule;
import com.tang.driver.drivingstudent.di.modules.UpdatePassModule_GetiUpdatePassViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IUpdatePassPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IUpdatePassPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IUpdatePassView;
import com.tang.driver.drivingstudent.mvp.view.activity.UpdatePassActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.UpdatePassActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerUpdatePassComponent implements UpdatePassComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Holds a single view per component, because initialize wraps the module factory in DoubleCheck.
   */
  private Provider<IUpdatePassView> getiUpdatePassViewProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IUpdatePassPresenterImp> iUpdatePassPresenterImpProvider;

  private MembersInjector<UpdatePassActivity> updatePassActivityMembersInjector;

  private DaggerUpdatePassComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of steps matters: the presenter factory receives four providers that must already be
   * assigned, and the members injector needs the presenter provider.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // Captured once from the builder. The AppComponent is still queried on every get(), so
          // nothing is cached in this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getiUpdatePassViewProvider =
        DoubleCheck.provider(
            UpdatePassModule_GetiUpdatePassViewFactory.create(builder.updatePassModule));

    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // A null Context from the AppComponent throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPrivateSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null SharedPreferences is rejected in the same way, so the presenter never
            // receives null through this provider.
            return Preconditions.checkNotNull(
                appComponent.getPrivateSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The noOp injector leaves the presenter with only its constructor inputs. The factory is
    // unscoped, so every get() yields a new presenter that holds the shared cached view.
    this.iUpdatePassPresenterImpProvider =
        IUpdatePassPresenterImp_Factory.create(
            MembersInjectors.<IUpdatePassPresenterImp>noOp(),
            getiUpdatePassViewProvider,
            getRetrofitManagerProvider,
            getContextProvider,
            getPrivateSharedPreferencesProvider);

    this.updatePassActivityMembersInjector =
        UpdatePassActivity_MembersInjector.create(iUpdatePassPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    // Forwards to the provider, which asks the AppComponent again on each call.
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(UpdatePassActivity activity) {
    // Each injection obtains a freshly built presenter from iUpdatePassPresenterImpProvider.
    updatePassActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UpdatePassModule updatePassModule;

    private AppComponent appComponent;

    private Builder() {}

    public UpdatePassComponent build() {
      // A missing module or AppComponent is reported here as IllegalStateException, before any
      // provider is created.
      if (updatePassModule == null) {
        throw new IllegalStateException(
            UpdatePassModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdatePassComponent(this);
    }

    public Builder updatePassModule(UpdatePassModule updatePassModule) {
      // Rejects null immediately, so the check in build() catches only an unset field.
      this.updatePassModule = Preconditions.checkNotNull(updatePassModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
