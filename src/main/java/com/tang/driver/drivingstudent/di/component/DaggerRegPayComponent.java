/*
 * Builds the dependencies of RegPayActivity. Builder.build requires a RegPayModule and an
 * AppComponent, initialize wires the providers once, and inject gives the activity an
 * IRegPayPresenterImp. The presenter is assembled from the AppComponent's private
 * SharedPreferences and RetrofitManager, fetched again on every request, and from the module's
 * IRegPayView, which is cached per component. Apart from the static builder(), inject is the
 * component's only public operation.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.RegPayModule;
import com.tang.driver.drivingstudent.di.modules.RegPayModule_GetiRegPayViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRegPayPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IRegPayPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegPayView;
import com.tang.driver.drivingstudent.mvp.view.RegPayActivity;
import com.tang.driver.drivingstudent.mvp.view.RegPayActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRegPayComponent implements RegPayComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IRegPayView> getiRegPayViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IRegPayPresenterImp> iRegPayPresenterImpProvider;

  private MembersInjector<RegPayActivity> regPayActivityMembersInjector;

  /**
   * Reached only through Builder.build after both inputs were checked; the assert has effect only
   * with assertions enabled.
   */
  private DaggerRegPayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These three providers may be assigned in any order among themselves, but all of them must be
    // set before the presenter factory below reads the fields.
    this.getPrivateSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captures the AppComponent reference once, so later use of the builder does not affect
          // this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getPrivateSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // DoubleCheck wraps the module factory, so repeated presenter constructions reuse one
    // IRegPayView.
    this.getiRegPayViewProvider =
        DoubleCheck.provider(RegPayModule_GetiRegPayViewFactory.create(builder.regPayModule));

    // Arguments are positional (preferences, Retrofit, view). Each get() yields a new presenter,
    // and noOp skips member injection on it.
    this.iRegPayPresenterImpProvider =
        IRegPayPresenterImp_Factory.create(
            MembersInjectors.<IRegPayPresenterImp>noOp(),
            getPrivateSharedPreferencesProvider,
            getRetrofitManagerProvider,
            getiRegPayViewProvider);

    // Stores the provider, so each inject call pulls a fresh presenter.
    this.regPayActivityMembersInjector =
        RegPayActivity_MembersInjector.create(iRegPayPresenterImpProvider);
  }

  @Override
  public void inject(RegPayActivity activity) {
    regPayActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegPayModule regPayModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input, checking the module before the
     * AppComponent.
     */
    public RegPayComponent build() {
      if (regPayModule == null) {
        throw new IllegalStateException(RegPayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegPayComponent(this);
    }

    /**
     * A null module fails here with a NullPointerException rather than later in build.
     */
    public Builder regPayModule(RegPayModule regPayModule) {
      this.regPayModule = Preconditions.checkNotNull(regPayModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
