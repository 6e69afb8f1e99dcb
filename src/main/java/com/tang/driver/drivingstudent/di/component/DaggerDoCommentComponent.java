/*
 * Connects a DoCommentActivity to its presenter. Builder needs a DoCommentModule and an
 * AppComponent, and build() throws IllegalStateException if either is missing. During
 * construction, initialize() sets up three pass-through providers backed by the AppComponent
 * (RetrofitManager, SharedPreferences, Context) and one memoized provider for the module's view.
 * It then combines them into a presenter provider, which backs the activity injector behind
 * inject().
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.DoCommentModule;
import com.tang.driver.drivingstudent.di.modules.DoCommentModule_GetiDoCommentViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDoCommentPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDoCommentPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IDoCommentView;
import com.tang.driver.drivingstudent.mvp.view.activity.DoCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DoCommentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDoCommentComponent implements DoCommentComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IDoCommentView> getiDoCommentViewProvider;

  private Provider<Context> getContextProvider;

  private Provider<IDoCommentPresenterImp> iDoCommentPresenterImpProvider;

  private MembersInjector<DoCommentActivity> doCommentActivityMembersInjector;

  private DaggerDoCommentComponent(Builder builder) {
    // The check is active only with JVM assertions on; in normal runs a null builder would fail at
    // the first field read in initialize().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The provider is not memoized, so RetrofitManager is looked up through the AppComponent on
    // every request. A null value throws NullPointerException here.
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

    // The view provider is memoized: the module's view method runs once per component, at the
    // first presenter creation, and later presenters reuse that view.
    this.getiDoCommentViewProvider =
        DoubleCheck.provider(
            DoCommentModule_GetiDoCommentViewFactory.create(builder.doCommentModule));

    // Like the Retrofit provider, this asks the AppComponent each time and rejects null with the
    // same message.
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

    // The order is view, Retrofit, preferences, context, matching
    // IDoCommentPresenterImp_Factory.create. create() stores the provider references it gets now,
    // so this assignment has to stay below them.
    this.iDoCommentPresenterImpProvider =
        IDoCommentPresenterImp_Factory.create(
            MembersInjectors.noOp(),
            getiDoCommentViewProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // The injector holds the presenter provider, so each activity passed to inject() gets its own
    // presenter.
    this.doCommentActivityMembersInjector =
        DoCommentActivity_MembersInjector.create(iDoCommentPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    // Each call gives whatever the AppComponent returns at that moment.
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(DoCommentActivity activity) {
    doCommentActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DoCommentModule doCommentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: if only appComponent(a) was called, build() throws IllegalStateException naming
     * DoCommentModule; no component is created.
     */
    public DoCommentComponent build() {
      if (doCommentModule == null) {
        throw new IllegalStateException(DoCommentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoCommentComponent(this);
    }

    public Builder doCommentModule(DoCommentModule doCommentModule) {
      // The setter throws NullPointerException for null, so a later build() never sees a null that
      // was passed in explicitly.
      this.doCommentModule = Preconditions.checkNotNull(doCommentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
