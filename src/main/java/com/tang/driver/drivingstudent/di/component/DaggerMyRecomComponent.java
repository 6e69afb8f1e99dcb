/*
 * Creates the presenter graph for MyRecomActivity: a MyRecomModule contributes the IMyRecomView,
 * and an AppComponent contributes the RetrofitManager, private SharedPreferences and Context. The
 * Builder collects both, and build() fails with IllegalStateException if one is absent; otherwise
 * the constructor calls initialize() once. After that, inject() fills the activity through a
 * members injector that requests an IMyRecomPresenterImp from the chained providers.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.MyRecomModule;
import com.tang.driver.drivingstudent.di.modules.MyRecomModule_GetiMyRecomViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMyRecomPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMyRecomPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyRecomView;
import com.tang.driver.drivingstudent.mvp.view.activity.MyRecomActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyRecomActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyRecomComponent implements MyRecomComponent {
  /**
   * Depends on iMyRecomPresenterImpProvider, so it is the last field assigned.
   */
  private MembersInjector<MyRecomActivity> myRecomActivityMembersInjector;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IMyRecomView> getiMyRecomViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IMyRecomPresenterImp> iMyRecomPresenterImpProvider;

  private DaggerMyRecomComponent(Builder builder) {
    assert builder != null;
    // Runs once per component; every provider field is null until this call.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The leaf providers come first, then the presenter factory that consumes them, then the
   * injector that consumes the presenter provider.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // Copied from the Builder when the factory is created, so later changes to the Builder
          // are not seen.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            // Delegates on every get() without caching; a null from the AppComponent becomes a
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck invokes the module factory at most once, so presenters from this component share
    // a single IMyRecomView.
    this.getiMyRecomViewProvider =
        DoubleCheck.provider(MyRecomModule_GetiMyRecomViewFactory.create(builder.myRecomModule));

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

    // Parameters are positional and must follow IMyRecomPresenterImp_Factory.create:
    // RetrofitManager, view, SharedPreferences, Context. The noOp injector leaves the presenter
    // without injection after construction, and no DoubleCheck wraps this provider.
    this.iMyRecomPresenterImpProvider =
        IMyRecomPresenterImp_Factory.create(
            MembersInjectors.<IMyRecomPresenterImp>noOp(),
            getRetrofitManagerProvider,
            getiMyRecomViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    this.myRecomActivityMembersInjector =
        MyRecomActivity_MembersInjector.create(iMyRecomPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(MyRecomActivity myRecomActivity) {
    myRecomActivityMembersInjector.injectMembers(myRecomActivity);
  }

  /**
   * Holds the two inputs until build(); setters chain and may overwrite an earlier value.
   */
  public static final class Builder {
    private MyRecomModule myRecomModule;

    private AppComponent appComponent;

    private Builder() {}

    public MyRecomComponent build() {
      // The module check comes before the AppComponent check, so only the module is named when
      // both are missing.
      if (myRecomModule == null) {
        throw new IllegalStateException(MyRecomModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyRecomComponent(this);
    }

    public Builder myRecomModule(MyRecomModule myRecomModule) {
      this.myRecomModule = Preconditions.checkNotNull(myRecomModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
