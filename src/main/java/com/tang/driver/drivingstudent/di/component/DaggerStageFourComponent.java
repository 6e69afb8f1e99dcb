/*
 * Assembles StageFourFragment's dependencies. initialize turns a StageFourFModule and an
 * AppComponent into providers for RetrofitManager, the fragment's view interface, private
 * SharedPreferences and Context. These feed the presenter factory, which is wrapped in the
 * injector that inject applies. getRetrofitManager also exposes the AppComponent's manager
 * directly. Only the view provider keeps an instance; the rest are fetched again on each request.
 * Both builder inputs are required before build.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.StageFourFModule;
import com.tang.driver.drivingstudent.di.modules.StageFourFModule_ProvideRegisterViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageFourPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageFourPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFourFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFourFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFourFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("Guava")
public final class DaggerStageFourComponent implements StageFourComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IStageFourFragment> provideRegisterViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IStageFourPresenterImp> iStageFourPresenterImpProvider;

  private MembersInjector<StageFourFragment> stageFourFragmentMembersInjector;

  private DaggerStageFourComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Calls AppComponent on every get and converts a null result into NullPointerException. Both
    // getRetrofitManager and the presenter factory share this provider.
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

    // DoubleCheck stores the module's first view, so the module method runs at most once per
    // component instance and later gets return that same view.
    this.provideRegisterViewProvider =
        DoubleCheck.provider(
            StageFourFModule_ProvideRegisterViewFactory.create(builder.stageFourFModule));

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

    // The order view, RetrofitManager, SharedPreferences, Context must match this factory's
    // parameters. It equals the Stage Three component's order but not Stage Five's. Every provider
    // passed here must already be assigned, since the factory keeps these references.
    this.iStageFourPresenterImpProvider =
        IStageFourPresenterImp_Factory.create(
            MembersInjectors.<IStageFourPresenterImp>noOp(),
            provideRegisterViewProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    this.stageFourFragmentMembersInjector =
        StageFourFragment_MembersInjector.create(iStageFourPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(StageFourFragment fragment) {
    stageFourFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private StageFourFModule stageFourFModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first missing input, the module before the
     * AppComponent. Each successful call creates a separate component with its own cached view.
     */
    public StageFourComponent build() {
      if (stageFourFModule == null) {
        throw new IllegalStateException(StageFourFModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStageFourComponent(this);
    }

    public Builder stageFourFModule(StageFourFModule stageFourFModule) {
      // A null argument fails here with NullPointerException, so build only catches setters that
      // were never called.
      this.stageFourFModule = Preconditions.checkNotNull(stageFourFModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
