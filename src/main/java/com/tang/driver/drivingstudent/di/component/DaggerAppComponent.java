/*
 * Implements the root AppComponent. Builder collects module instances, build checks them or fills
 * in defaults, and the constructor hands them to initialize, which wires one provider per exposed
 * binding. Every root provider is wrapped in DoubleCheck, so the first get creates the object and
 * later calls return that same instance for the life of this component. The two inner subcomponent
 * classes read the outer provider fields directly, which lets launch and login presenters share
 * the root's SharedPreferences and RetrofitManager instead of building their own.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.AppModule;
import com.tang.driver.drivingstudent.di.modules.AppModule_ProviderApplicationContextFactory;
import com.tang.driver.drivingstudent.di.modules.AppModule_ProviderDefaultSharedPreferencesFactory;
import com.tang.driver.drivingstudent.di.modules.AppModule_ProviderPrivateSharedPreferencesFactory;
import com.tang.driver.drivingstudent.di.modules.LaunchModule;
import com.tang.driver.drivingstudent.di.modules.LaunchModule_ProvideLaunchViewFactory;
import com.tang.driver.drivingstudent.di.modules.LoginModule;
import com.tang.driver.drivingstudent.di.modules.LoginModule_ProvideLoginViewFactory;
import com.tang.driver.drivingstudent.di.modules.OkHttpModule;
import com.tang.driver.drivingstudent.di.modules.OkHttpModule_GetOkHttpClientFactory;
import com.tang.driver.drivingstudent.di.modules.RetrofitModule;
import com.tang.driver.drivingstudent.di.modules.RetrofitModule_ProvideRetrofitFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.ILaunchPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.ILaunchPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.presenter.ILoginpresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.ILoginpresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.ILaunchView;
import com.tang.driver.drivingstudent.mvp.view.ILoginView;
import com.tang.driver.drivingstudent.mvp.view.LaunchActivity;
import com.tang.driver.drivingstudent.mvp.view.LaunchActivity_MembersInjector;
import com.tang.driver.drivingstudent.mvp.view.LoginActivity;
import com.tang.driver.drivingstudent.mvp.view.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned exactly once inside initialize. The accessors below and both
   * inner subcomponents read these fields afterwards.
   */
  private Provider<Context> ProviderApplicationContextProvider;

  private Provider<SharedPreferences> providerDefaultSharedPreferencesProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<RetrofitManager> provideRetrofitProvider;

  private Provider<SharedPreferences> providerPrivateSharedPreferencesProvider;

  private DaggerAppComponent(Builder builder) {
    // The assert only runs when the JVM has assertions enabled; the builder passed in by build is
    // never null anyway.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: getOkHttpClientProvider must be assigned before provideRetrofitProvider,
   * because the Retrofit factory receives the field's current value. If the two were swapped, that
   * factory would be handed null.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck builds the value lazily on the first get and caches it under double-checked
    // locking, which makes each of these bindings a single instance per component.
    this.ProviderApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProviderApplicationContextFactory.create(builder.appModule));

    this.providerDefaultSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProviderDefaultSharedPreferencesFactory.create(builder.appModule));

    this.getOkHttpClientProvider =
        DoubleCheck.provider(OkHttpModule_GetOkHttpClientFactory.create(builder.okHttpModule));

    // Reusing the same cached OkHttp provider means the RetrofitManager and anything else asking
    // for the client all share one OkHttpClient.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitFactory.create(
                builder.retrofitModule, getOkHttpClientProvider));

    this.providerPrivateSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProviderPrivateSharedPreferencesFactory.create(builder.appModule));
  }

  @Override
  public Context getContext() {
    // The first call runs the app-module factory, and every later call returns the cached Context.
    return ProviderApplicationContextProvider.get();
  }

  @Override
  public SharedPreferences getDefaultSharedPreferences() {
    return providerDefaultSharedPreferencesProvider.get();
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return provideRetrofitProvider.get();
  }

  @Override
  public SharedPreferences getPrivateSharedPreferences() {
    return providerPrivateSharedPreferencesProvider.get();
  }

  @Override
  public launchComponent addSub(LaunchModule launchModule) {
    return new launchComponentImpl(launchModule);
  }

  @Override
  public LoginComponent addSub(LoginModule loginModule) {
    return new LoginComponentImpl(loginModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private OkHttpModule okHttpModule;

    private RetrofitModule retrofitModule;

    private Builder() {}

    /**
     * appModule has no fallback and its absence throws IllegalStateException. OkHttpModule and
     * RetrofitModule fall back to new no-argument instances when they were not supplied.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull makes a null argument fail here with NullPointerException, instead of failing
     * later inside build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }
  }

  /**
   * It is an inner rather than static class so that initialize can use the outer component's
   * cached SharedPreferences and Retrofit providers.
   */
  private final class launchComponentImpl implements launchComponent {
    private final LaunchModule launchModule;

    private Provider<ILaunchView> provideLaunchViewProvider;

    private Provider<ILaunchPresenterImp> iLaunchPresenterImpProvider;

    private MembersInjector<LaunchActivity> launchActivityMembersInjector;

    private launchComponentImpl(LaunchModule launchModule) {
      // The module is needed to build the view provider, so a null module is rejected immediately.
      this.launchModule = Preconditions.checkNotNull(launchModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The view is cached per child instance, so repeated injections through the same child get
      // the same ILaunchView.
      this.provideLaunchViewProvider =
          DoubleCheck.provider(LaunchModule_ProvideLaunchViewFactory.create(launchModule));

      // The presenter provider itself is not wrapped in DoubleCheck, so each get creates a new
      // presenter, while the view, private preferences and RetrofitManager it is given come from
      // cached providers.
      this.iLaunchPresenterImpProvider =
          ILaunchPresenterImp_Factory.create(
              provideLaunchViewProvider,
              providerPrivateSharedPreferencesProvider,
              provideRetrofitProvider);

      // The members injector pulls a presenter from the unscoped provider for each activity it
      // injects.
      this.launchActivityMembersInjector =
          LaunchActivity_MembersInjector.create(iLaunchPresenterImpProvider);
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
      // Each call fills the given activity's injected members, and because the presenter is
      // unscoped, two activities injected this way never share a presenter.
      launchActivityMembersInjector.injectMembers(launchActivity);
    }
  }

  /**
   * Mirrors launchComponentImpl for the login screen, adding the default SharedPreferences to the
   * presenter's inputs.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private final LoginModule loginModule;

    private Provider<ILoginView> provideLoginViewProvider;

    private Provider<ILoginpresenterImp> iLoginpresenterImpProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private LoginComponentImpl(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached per child instance, so one login child always hands out the same ILoginView.
      this.provideLoginViewProvider =
          DoubleCheck.provider(LoginModule_ProvideLoginViewFactory.create(loginModule));

      // The default and private preference providers have the same type, so this argument order
      // must match the factory's parameter order. The compiler cannot catch a swap between them.
      this.iLoginpresenterImpProvider =
          ILoginpresenterImp_Factory.create(
              provideLoginViewProvider,
              providerDefaultSharedPreferencesProvider,
              providerPrivateSharedPreferencesProvider,
              provideRetrofitProvider);

      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(iLoginpresenterImpProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      // Obtains a new login presenter from the unscoped provider and sets it on the activity.
      loginActivityMembersInjector.injectMembers(loginActivity);
    }
  }
}
