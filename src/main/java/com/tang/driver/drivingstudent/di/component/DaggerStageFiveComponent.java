/*
 * Assembles StageFiveFragment's dependencies. initialize turns a StageFiveFModule and an
 * AppComponent into providers for RetrofitManager, Context, the fragment's view interface and
 * private SharedPreferences. These feed the presenter factory, which is wrapped in the injector
 * that inject runs on a fragment. getRetrofitManager also exposes the AppComponent's manager to
 * callers directly. Only the view provider holds an instance; everything else is fetched again on
 * each request. Both builder inputs are required.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.StageFiveFModule;
import com.tang.driver.drivingstudent.di.modules.StageFiveFModule_ProvideRegisterViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageFivePresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageFivePresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFiveFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFiveFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFiveFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("Guava")
public final class DaggerStageFiveComponent implements StageFiveComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<Context> getContextProvider;

  private Provider<IStageFiveFragment> provideRegisterViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IStageFivePresenterImp> iStageFivePresenterImpProvider;

  private MembersInjector<StageFiveFragment> stageFiveFragmentMembersInjector;

  private DaggerStageFiveComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Delegates to AppComponent on each get, and a null from AppComponent surfaces as
    // NullPointerException. Both getRetrofitManager and the presenter factory use this provider.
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

    // DoubleCheck keeps the first view the module provides, so every get on this provider returns
    // that same object for this component.
    this.provideRegisterViewProvider =
        DoubleCheck.provider(
            StageFiveFModule_ProvideRegisterViewFactory.create(builder.stageFiveFModule));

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

    // The order here is Context, RetrofitManager, view, SharedPreferences, which matches this
    // presenter factory and differs from the Stage Three and Four components, so take care when
    // copying. Each provider must be assigned above before it is passed in.
    this.iStageFivePresenterImpProvider =
        IStageFivePresenterImp_Factory.create(
            MembersInjectors.<IStageFivePresenterImp>noOp(),
            getContextProvider,
            getRetrofitManagerProvider,
            provideRegisterViewProvider,
            getPrivateSharedPreferencesProvider);

    this.stageFiveFragmentMembersInjector =
        StageFiveFragment_MembersInjector.create(iStageFivePresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(StageFiveFragment fragment) {
    stageFiveFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private StageFiveFModule stageFiveFModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Validates the module and then the AppComponent, throwing IllegalStateException with the
     * missing class's canonical name. Each build call makes a fresh component with its own cached
     * view.
     */
    public StageFiveComponent build() {
      if (stageFiveFModule == null) {
        throw new IllegalStateException(
            StageFiveFModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStageFiveComponent(this);
    }

    /**
     * Null is rejected immediately with NullPointerException rather than at build time.
     */
    public Builder stageFiveFModule(StageFiveFModule stageFiveFModule) {
      this.stageFiveFModule = Preconditions.checkNotNull(stageFiveFModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
