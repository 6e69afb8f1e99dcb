/*
 * Supplies CommiDetailActivity with an ICommiDPresenterImp wired from an ICommiDetailView, held by
 * CommiDetailModule, and from the RetrofitManager, private SharedPreferences and Context exposed
 * by the AppComponent. Construction goes builder() → commiDetailModule(...) → appComponent(...) →
 * build() → initialize, which assigns each provider before the presenter provider that consumes
 * it. For example, the first inject makes the view provider call the module once; a second inject
 * reuses that view while the three other providers ask the AppComponent again.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.CommiDetailModule;
import com.tang.driver.drivingstudent.di.modules.CommiDetailModule_GetiCommiDetailViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICommiDPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICommiDPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.ICommiDetailView;
import com.tang.driver.drivingstudent.mvp.view.activity.CommiDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CommiDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommiDetailComponent implements CommiDetailComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<ICommiDetailView> getiCommiDetailViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<ICommiDPresenterImp> iCommiDPresenterImpProvider;

  private MembersInjector<CommiDetailActivity> commiDetailActivityMembersInjector;

  private DaggerCommiDetailComponent(Builder builder) {
    assert builder != null;
    // All provider fields are set inside initialize, so they are never null once the constructor
    // returns.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The AppComponent is read from the builder once, when this provider is created. Each get()
    // then delegates and null-checks the result, throwing NullPointerException with the message
    // when it is null.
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

    // DoubleCheck memoises the module's view, giving one shared view per component instance.
    this.getiCommiDetailViewProvider =
        DoubleCheck.provider(
            CommiDetailModule_GetiCommiDetailViewFactory.create(builder.commiDetailModule));

    // This is a plain delegating provider with no caching of its own.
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

    // Works like the providers above: getContext() is called on every get(), and a null result
    // throws NullPointerException.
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

    // The arguments must follow this factory's parameter order: RetrofitManager, view,
    // SharedPreferences, Context. The noOp injector means the presenter receives no injected
    // fields.
    this.iCommiDPresenterImpProvider =
        ICommiDPresenterImp_Factory.create(
            MembersInjectors.<ICommiDPresenterImp>noOp(),
            getRetrofitManagerProvider,
            getiCommiDetailViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Assigned after the presenter provider, whose reference it captures here.
    this.commiDetailActivityMembersInjector =
        CommiDetailActivity_MembersInjector.create(iCommiDPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  /**
   * Delegates to the injector from initialize; each call resolves the activity's dependencies
   * through the presenter provider.
   */
  @Override
  public void inject(CommiDetailActivity commiDetailActivity) {
    commiDetailActivityMembersInjector.injectMembers(commiDetailActivity);
  }

  public static final class Builder {
    private CommiDetailModule commiDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first missing input, module before AppComponent, and
     * does not construct anything in that case.
     */
    public CommiDetailComponent build() {
      if (commiDetailModule == null) {
        throw new IllegalStateException(
            CommiDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommiDetailComponent(this);
    }

    /**
     * Throws NullPointerException on null instead of deferring the error to build(); returns this
     * for chaining.
     */
    public Builder commiDetailModule(CommiDetailModule commiDetailModule) {
      this.commiDetailModule = Preconditions.checkNotNull(commiDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
