/*
 * Wires SelectGateActivity to an ISelectStorePresenterImp. Builder.build requires a
 * SelectStorelModule and an AppComponent, and the private constructor runs initialize once to set
 * up the providers. The RetrofitManager and private SharedPreferences are fetched from the
 * AppComponent on every request. The view comes from the module through a DoubleCheck cache, so
 * one view serves every presenter that inject creates. The component also exposes the
 * AppComponent's RetrofitManager through getRetrofitManager.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.SelectStorelModule;
import com.tang.driver.drivingstudent.di.modules.SelectStorelModule_ProvideIRegDetailViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISelectStorePresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISelectStorePresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.ISelectStoreView;
import com.tang.driver.drivingstudent.mvp.view.SelectGateActivity;
import com.tang.driver.drivingstudent.mvp.view.SelectGateActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSelectStoreComponent implements SelectStoreComponent {
  /**
   * Uncached: each get() calls the AppComponent, both for presenters and for getRetrofitManager.
   */
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  /**
   * Holds an ISelectStoreView; DoubleCheck ensures the module's factory runs at most once per
   * component.
   */
  private Provider<ISelectStoreView> provideIRegDetailViewProvider;

  /**
   * Unscoped, so two inject calls produce two presenters that hold the same view.
   */
  private Provider<ISelectStorePresenterImp> iSelectStorePresenterImpProvider;

  private MembersInjector<SelectGateActivity> selectGateActivityMembersInjector;

  /**
   * Reached only from Builder.build, once both inputs are known to be non-null.
   */
  private DaggerSelectStoreComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Captures builder.appComponent in a final field when initialize runs, and throws
    // NullPointerException with the message below if the AppComponent returns null.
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

    // Must be assigned before the presenter factory below, which copies this field's current
    // value.
    this.provideIRegDetailViewProvider =
        DoubleCheck.provider(
            SelectStorelModule_ProvideIRegDetailViewFactory.create(builder.selectStorelModule));

    // Arguments are positional (Retrofit, preferences, view); noOp means the presenter receives no
    // member injection after it is constructed.
    this.iSelectStorePresenterImpProvider =
        ISelectStorePresenterImp_Factory.create(
            MembersInjectors.<ISelectStorePresenterImp>noOp(),
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider,
            provideIRegDetailViewProvider);

    // Built from the provider rather than a presenter instance, so construction is deferred to
    // each inject call.
    this.selectGateActivityMembersInjector =
        SelectGateActivity_MembersInjector.create(iSelectStorePresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(SelectGateActivity activity) {
    selectGateActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SelectStorelModule selectStorelModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent; either missing input throws
     * IllegalStateException with that type's canonical name.
     */
    public SelectStoreComponent build() {
      if (selectStorelModule == null) {
        throw new IllegalStateException(
            SelectStorelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectStoreComponent(this);
    }

    /**
     * Null is refused here with a NullPointerException, so build only detects setters that were
     * never called.
     */
    public Builder selectStorelModule(SelectStorelModule selectStorelModule) {
      this.selectStorelModule = Preconditions.checkNotNull(selectStorelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
