/*
 * Implements the fragment-scoped CircleFragmentComponent. Builder requires both a
 * CircleFragmentModule and an AppComponent instance. initialize reaches the parent's bindings
 * through small Factory adapters that call AppComponent's accessors on every get. The fragment
 * view binding is cached with DoubleCheck, while the presenter is rebuilt on every request from
 * the view, RetrofitManager, private SharedPreferences and Context. inject hands a presenter to a
 * CircleFragment through its members injector.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.CircleFragmentModule;
import com.tang.driver.drivingstudent.di.modules.CircleFragmentModule_GetiCircleFragmentFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICircleFMPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICircleFMPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.CircleFragment;
import com.tang.driver.drivingstudent.mvp.view.CircleFragment_MembersInjector;
import com.tang.driver.drivingstudent.mvp.view.IView.ICircleFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCircleFragmentComponent implements CircleFragmentComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<ICircleFragment> getiCircleFragmentProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<ICircleFMPresenterImp> iCircleFMPresenterImpProvider;

  private MembersInjector<CircleFragment> circleFragmentMembersInjector;

  private DaggerCircleFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The adapter does no caching of its own; repeated gets return one instance only because the
    // AppComponent accessor does, as DaggerAppComponent does through DoubleCheck.
    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            // A null returned by the parent accessor fails right here with NullPointerException
            // and this message, rather than surfacing later inside the presenter.
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This is the only provider in this component that is cached, so every presenter built by one
    // component instance receives the same ICircleFragment.
    this.getiCircleFragmentProvider =
        DoubleCheck.provider(
            CircleFragmentModule_GetiCircleFragmentFactory.create(
                builder.circleFragmentModule));

    // Goes through the private-qualified accessor, so the presenter gets the private
    // SharedPreferences rather than the default one.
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

    // The noOp members injector means the presenter receives no field injection after construction
    // and gets its dependencies only through these constructor providers, whose order must match
    // the factory's parameters.
    this.iCircleFMPresenterImpProvider =
        ICircleFMPresenterImp_Factory.create(
            MembersInjectors.<ICircleFMPresenterImp>noOp(),
            getiCircleFragmentProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Each fragment injection pulls a new presenter from the unscoped provider.
    this.circleFragmentMembersInjector =
        CircleFragment_MembersInjector.create(iCircleFMPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(CircleFragment iCircleFragment) {
    circleFragmentMembersInjector.injectMembers(iCircleFragment);
  }

  public static final class Builder {
    private CircleFragmentModule circleFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Unlike the root builder, this one has no defaults: a missing module or a missing parent
     * component both throw IllegalStateException.
     */
    public CircleFragmentComponent build() {
      if (circleFragmentModule == null) {
        throw new IllegalStateException(
            CircleFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCircleFragmentComponent(this);
    }

    public Builder circleFragmentModule(CircleFragmentModule circleFragmentModule) {
      this.circleFragmentModule = Preconditions.checkNotNull(circleFragmentModule);
      return this;
    }

    /**
     * The parent must already be built, because its accessors are called whenever one of the
     * adapters above is asked for a value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
