/*
 * Assembles StageThreeFragment's dependencies. initialize turns a StageThreeFModule and an
 * AppComponent into providers for RetrofitManager, the fragment's view interface, private
 * SharedPreferences and Context. These feed the presenter factory, which is wrapped in the
 * injector that inject applies to a fragment. getRetrofitManager exposes the AppComponent's
 * manager directly as well. Only the view provider keeps an instance, and both builder inputs must
 * be set before build.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.StageThreeFModule;
import com.tang.driver.drivingstudent.di.modules.StageThreeFModule_ProvideRegisterViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageThreePresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageThreePresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageThreeFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageThreeFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageThreeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("Guava")
public final class DaggerStageThreeComponent implements StageThreeComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IStageThreeFragment> provideRegisterViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IStageThreePresenterImp> iStageThreePresenterImpProvider;

  private MembersInjector<StageThreeFragment> stageThreeFragmentMembersInjector;

  private DaggerStageThreeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Delegates to AppComponent on every get and throws NullPointerException if it returns null.
    // getRetrofitManager and the presenter factory both use this provider.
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

    // Wrapped in DoubleCheck so the module's view is created on the first get and reused by this
    // component from then on.
    this.provideRegisterViewProvider =
        DoubleCheck.provider(
            StageThreeFModule_ProvideRegisterViewFactory.create(builder.stageThreeFModule));

    // This bridge and the Context one below each copy builder.appComponent into a final field when
    // initialize runs, then read from it on every get.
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

    // The arguments follow this factory's order: view, RetrofitManager, SharedPreferences,
    // Context. The no-op injector leaves the presenter's fields untouched after construction. All
    // providers must be assigned before this point, because the factory keeps the references it
    // receives.
    this.iStageThreePresenterImpProvider =
        IStageThreePresenterImp_Factory.create(
            MembersInjectors.<IStageThreePresenterImp>noOp(),
            provideRegisterViewProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    this.stageThreeFragmentMembersInjector =
        StageThreeFragment_MembersInjector.create(iStageThreePresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(StageThreeFragment fragment) {
    stageThreeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private StageThreeFModule stageThreeFModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module and then the AppComponent, throwing IllegalStateException with the missing
     * class's canonical name. Each call returns a new component whose view cache starts empty.
     */
    public StageThreeComponent build() {
      if (stageThreeFModule == null) {
        throw new IllegalStateException(
            StageThreeFModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStageThreeComponent(this);
    }

    public Builder stageThreeFModule(StageThreeFModule stageThreeFModule) {
      // A null argument fails here with NullPointerException, so build only sees fields that were
      // never set.
      this.stageThreeFModule = Preconditions.checkNotNull(stageThreeFModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
