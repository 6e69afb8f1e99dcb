/*
 * Supplies RegisterActivity with an IRegisterPresenterImp and a RetrofitManager. Builder.build
 * demands a RegisterModule and an AppComponent, and initialize sets up the providers in the order
 * their users need them. The view comes from the module and is cached for the component's
 * lifetime; the RetrofitManager and private SharedPreferences are fetched from the AppComponent on
 * every request. Each inject call creates a new presenter.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.RegisterModule;
import com.tang.driver.drivingstudent.di.modules.RegisterModule_ProvideRegisterViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IRegisterPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IRegisterPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IRegisterView;
import com.tang.driver.drivingstudent.mvp.view.RegisterActivity;
import com.tang.driver.drivingstudent.mvp.view.RegisterActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRegisterComponent implements RegisterComponent {
  /**
   * Shared by the presenter factory, the activity injector and getRetrofitManager; it caches
   * nothing.
   */
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * DoubleCheck makes this return one view per component, however many presenters are built.
   */
  private Provider<IRegisterView> provideRegisterViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IRegisterPresenterImp> iRegisterPresenterImpProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  /**
   * Entered only from Builder.build, which has verified both inputs.
   */
  private DaggerRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous factory keeps its own copy of the AppComponent reference and checks each
    // returned value for null.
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

    this.provideRegisterViewProvider =
        DoubleCheck.provider(RegisterModule_ProvideRegisterViewFactory.create(builder.registerModule));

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

    // This factory takes three providers and no members injector, with the view first; every get()
    // returns a new presenter.
    this.iRegisterPresenterImpProvider =
        IRegisterPresenterImp_Factory.create(
            provideRegisterViewProvider, getRetrofitManagerProvider, getPrivateSharedPreferencesProvider);

    // The activity gets a RetrofitManager of its own besides the presenter. Because that provider
    // does not cache, each retrieval asks the AppComponent again, so whether the presenter and the
    // activity hold the same instance depends on the AppComponent.
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(
            iRegisterPresenterImpProvider, getRetrofitManagerProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if either setter was skipped, naming the module when both
     * are missing.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    /**
     * Null throws NullPointerException immediately; the builder returns itself so the calls can be
     * chained.
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
