/*
 * Provides MyCommentActivity with an IMyCommPresenterImp. Its IMyCommView comes from a
 * MyCommModule, and its RetrofitManager, private SharedPreferences and Context come from an
 * AppComponent. Builder.build() checks that both were supplied, and initialize() connects the
 * providers in dependency order. inject() hands the activity to the members injector, and
 * getRetrofitManager() passes the AppComponent's instance through.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.MyCommModule;
import com.tang.driver.drivingstudent.di.modules.MyCommModule_GetiMyCommViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMyCommPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMyCommPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyCommView;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCommentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyCommComponent implements MyCommComponent {
  private MembersInjector<MyCommentActivity> myCommentActivityMembersInjector;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Scoped to this component by DoubleCheck: the first IMyCommView created is returned on every
   * later request.
   */
  private Provider<IMyCommView> getiMyCommViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IMyCommPresenterImp> iMyCommPresenterImpProvider;

  /**
   * Private, so every instance has passed the null checks in Builder.build().
   */
  private DaggerMyCommComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // Held in a final field, so the factory is unaffected if the Builder is given another
          // AppComponent later.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getiMyCommViewProvider =
        DoubleCheck.provider(MyCommModule_GetiMyCommViewFactory.create(builder.myCommModule));

    this.getPrivateSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // The AppComponent is asked again on each get(); a null answer throws
            // NullPointerException with this message.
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

    // No DoubleCheck here, so this component does not cache the presenter, and the noOp injector
    // skips member injection on it. The arguments follow the positional order of
    // IMyCommPresenterImp_Factory.create: RetrofitManager, view, SharedPreferences, Context.
    this.iMyCommPresenterImpProvider =
        IMyCommPresenterImp_Factory.create(
            MembersInjectors.<IMyCommPresenterImp>noOp(),
            getRetrofitManagerProvider,
            getiMyCommViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Built last because it needs the presenter provider assigned just above.
    this.myCommentActivityMembersInjector =
        MyCommentActivity_MembersInjector.create(iMyCommPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(MyCommentActivity myCommentActivity) {
    // The injector and providers it uses were fixed when the component was built; only the
    // activity passed in is filled.
    myCommentActivityMembersInjector.injectMembers(myCommentActivity);
  }

  public static final class Builder {
    private MyCommModule myCommModule;

    private AppComponent appComponent;

    private Builder() {}

    public MyCommComponent build() {
      // Both inputs are mandatory and the module is checked first, so the module is named when
      // both are missing.
      if (myCommModule == null) {
        throw new IllegalStateException(MyCommModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCommComponent(this);
    }

    public Builder myCommModule(MyCommModule myCommModule) {
      this.myCommModule = Preconditions.checkNotNull(myCommModule);
      return this;
    }

    /**
     * Rejects null with NullPointerException here rather than waiting for build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
