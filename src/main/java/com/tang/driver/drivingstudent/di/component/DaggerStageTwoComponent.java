/*
 * Implements StageTwoComponent by building the providers that produce an IStageTwoPresenterImp and
 * handing that presenter to a StageTwoFragment. A Builder must receive both a StageTwoFModule and
 * an AppComponent before build(). The private constructor then runs initialize once, creating each
 * provider after the providers it depends on. Context, RetrofitManager and SharedPreferences are
 * read from the AppComponent on every get(), while the fragment view from the module is cached per
 * component. inject(fragment) is the only way the presenter reaches the fragment.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.StageTwoFModule;
import com.tang.driver.drivingstudent.di.modules.StageTwoFModule_ProvideRegisterViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageTwoPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStageTwoPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageTwoFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageTwoFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageTwoFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerStageTwoComponent implements StageTwoComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<Context> getContextProvider;

  /**
   * Wrapped in DoubleCheck, so the module's view is created once per component and every presenter
   * built here shares it.
   */
  private Provider<IStageTwoFragment> provideRegisterViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IStageTwoPresenterImp> iStageTwoPresenterImpProvider;

  private MembersInjector<StageTwoFragment> stageTwoFragmentMembersInjector;

  private DaggerStageTwoComponent(Builder builder) {
    // Only build() calls this constructor, and build() has already checked both builder fields.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must exist before it is passed on. So the four inputs come first, then the
   * presenter factory that takes them, and the members injector last.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // The AppComponent is captured here, but nothing from it is cached: each get() asks it
          // again.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            // If the AppComponent returns null, this throws NullPointerException with the message
            // below, so a null never reaches the presenter.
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

    this.provideRegisterViewProvider =
        DoubleCheck.provider(
            StageTwoFModule_ProvideRegisterViewFactory.create(
                builder.stageTwoFModule));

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

    // The noOp injector means the presenter gets nothing after construction; all its inputs come
    // through the four providers. Because this factory is not wrapped in DoubleCheck, each get()
    // makes a new presenter.
    this.iStageTwoPresenterImpProvider =
        IStageTwoPresenterImp_Factory.create(
            MembersInjectors.<IStageTwoPresenterImp>noOp(),
            getContextProvider,
            getRetrofitManagerProvider,
            provideRegisterViewProvider,
            getPrivateSharedPreferencesProvider);

    this.stageTwoFragmentMembersInjector =
        StageTwoFragment_MembersInjector.create(iStageTwoPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    // Delegates through the provider to the AppComponent on each call, so the result is whatever
    // instance the AppComponent hands out.
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(StageTwoFragment fragment) {
    // Each call obtains a fresh presenter from the unscoped factory, but the view inside it is the
    // one cached instance.
    stageTwoFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private StageTwoFModule stageTwoFModule;

    private AppComponent appComponent;

    private Builder() {}

    public StageTwoComponent build() {
      // A missing module fails here, at build time, rather than later at the first get().
      if (stageTwoFModule == null) {
        throw new IllegalStateException(
            StageTwoFModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStageTwoComponent(this);
    }

    public Builder stageTwoFModule(StageTwoFModule stageTwoFModule) {
      // Null is rejected at once, so the null checks in build() catch only a setter that was never
      // called.
      this.stageTwoFModule = Preconditions.checkNotNull(stageTwoFModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
