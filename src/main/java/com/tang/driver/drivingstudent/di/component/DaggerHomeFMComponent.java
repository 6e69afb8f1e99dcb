/*
 * Builds the dependency graph for the home fragment. The builder collects a HomeFragmentModule and
 * a parent AppComponent and refuses to build if either is missing; initialize then turns them into
 * providers. Context, RetrofitManager and private SharedPreferences are fetched from the
 * AppComponent on each get, the view comes from the module once per component, and the presenter
 * factory combines all four. inject hands the presenter provider and the RetrofitManager provider
 * to the fragment's members injector.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.HomeFragmentModule;
import com.tang.driver.drivingstudent.di.modules.HomeFragmentModule_ProvideHomeFragmentFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IHomeFMPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IHomeFMPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.HomeFragment;
import com.tang.driver.drivingstudent.mvp.view.HomeFragment_MembersInjector;
import com.tang.driver.drivingstudent.mvp.view.IView.IHomeFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires HomeFragment to its presenter and to the RetrofitManager of the parent AppComponent.
 * HomeFragmentModule supplies the view.
 */
public final class DaggerHomeFMComponent implements HomeFMComponent {
  /**
   * Each AppComponent-backed provider below calls the parent on every get, so this component
   * caches none of those values.
   */
  private Provider<Context> getContextProvider;

  private Provider<IHomeFragment> provideHomeFragmentProvider;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IHomeFMPresenterImp> iHomeFMPresenterImpProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeFMComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Captures builder.appComponent in a field when the anonymous class is created, so the builder
    // is not needed afterwards; a null from getContext fails with NullPointerException.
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

    // One IHomeFragment per component instance.
    this.provideHomeFragmentProvider =
        DoubleCheck.provider(
            HomeFragmentModule_ProvideHomeFragmentFactory.create(builder.homeFragmentModule));

    // Same pattern as the Context provider. This one also backs getRetrofitManager and is passed
    // to the fragment's members injector.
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

    // The private preferences go only to the presenter; the fragment's members injector is not
    // given them.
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

    // Unscoped: each inject builds a new presenter. Arguments follow the constructor order:
    // Context, view, RetrofitManager, preferences.
    this.iHomeFMPresenterImpProvider =
        IHomeFMPresenterImp_Factory.create(
            MembersInjectors.<IHomeFMPresenterImp>noOp(),
            getContextProvider,
            provideHomeFragmentProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider);

    // Created after the presenter provider exists. Each injectMembers call asks that unscoped
    // provider again, so injecting the same fragment twice yields a different presenter instance.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            iHomeFMPresenterImpProvider, getRetrofitManagerProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  /**
   * Must run before the fragment uses its presenter; it fills the fragment's injected members from
   * the providers above.
   */
  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeFragmentModule homeFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the component, so with both missing the error names
     * HomeFragmentModule.
     */
    public HomeFMComponent build() {
      if (homeFragmentModule == null) {
        throw new IllegalStateException(
            HomeFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFMComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException, so build never sees a null module set
     * through this method.
     */
    public Builder homeFragmentModule(HomeFragmentModule homeFragmentModule) {
      this.homeFragmentModule = Preconditions.checkNotNull(homeFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
