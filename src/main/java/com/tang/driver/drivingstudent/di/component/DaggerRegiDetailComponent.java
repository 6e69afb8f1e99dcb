/*
 * Connects RegDetailActivity to an IRegDetailPresenterImp. The Builder must receive both a
 * RegDetailModule and an AppComponent before build creates the component, whose constructor wires
 * every provider once in initialize. The RetrofitManager, private SharedPreferences and Context
 * are looked up on the AppComponent at each request. The IRegDetailView from the module is created
 * once and reused, and inject builds a new presenter from these four sources on each call.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.RegDetailModule;
import com.tang.driver.drivingstudent.di.modules.RegDetailModule_ProvideIRegDetailViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRegDetailPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRegDetailPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegDetailView;
import com.tang.driver.drivingstudent.mvp.view.RegDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.RegDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRegiDetailComponent implements RegiDetailComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Cached by DoubleCheck: the first get() calls the module and later calls return that same view.
   */
  private Provider<IRegDetailView> provideIRegDetailViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  /**
   * Not scoped, so every get() constructs another presenter.
   */
  private Provider<IRegDetailPresenterImp> iRegDetailPresenterImpProvider;

  private MembersInjector<RegDetailActivity> regDetailActivityMembersInjector;

  /**
   * Only Builder.build calls this, after rejecting a missing module or AppComponent.
   */
  private DaggerRegiDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() calls appComponent.getRetrofitManager() again; a null result raises a
    // NullPointerException with the message below.
    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // Copied from the builder once, while initialize runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module factory is wrapped before the presenter factory is created, because create below
    // reads this field's current value.
    this.provideIRegDetailViewProvider =
        DoubleCheck.provider(
            RegDetailModule_ProvideIRegDetailViewFactory.create(builder.regDetailModule));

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

    // Order inside create is positional: Retrofit, view, preferences, Context. noOp means no
    // member injection is applied to the presenter after construction.
    this.iRegDetailPresenterImpProvider =
        IRegDetailPresenterImp_Factory.create(
            MembersInjectors.<IRegDetailPresenterImp>noOp(),
            getRetrofitManagerProvider,
            provideIRegDetailViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Created last because it needs the finished presenter provider.
    this.regDetailActivityMembersInjector =
        RegDetailActivity_MembersInjector.create(iRegDetailPresenterImpProvider);
  }

  /**
   * Goes through the same uncached provider, so each call reaches the AppComponent.
   */
  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(RegDetailActivity activity) {
    regDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegDetailModule regDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, then the AppComponent; each failure throws IllegalStateException
     * with the missing type's canonical name.
     */
    public RegiDetailComponent build() {
      if (regDetailModule == null) {
        throw new IllegalStateException(RegDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegiDetailComponent(this);
    }

    /**
     * A null argument throws NullPointerException here; a second call overwrites the earlier
     * module.
     */
    public Builder regDetailModule(RegDetailModule regDetailModule) {
      this.regDetailModule = Preconditions.checkNotNull(regDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
