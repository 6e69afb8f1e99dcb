/*
 * Builds the dependency graph that injects SetPayActivity. initialize turns a SetPayModule and an
 * AppComponent into providers for the view, Context, RetrofitManager and private
 * SharedPreferences. It hands all four to the presenter factory and wraps that factory in the
 * activity's members injector, which inject uses. Only the view is cached per component instance;
 * the other three are fetched from AppComponent on every get. The Builder must receive both inputs
 * before build.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.SetPayModule;
import com.tang.driver.drivingstudent.di.modules.SetPayModule_GetiSetPayViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISetPayPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISetPayPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPayView;
import com.tang.driver.drivingstudent.mvp.view.activity.SetPayActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SetPayActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("Guava")
public final class DaggerSetPayComponent implements SetPayComponent {
  private Provider<ISetPayView> getiSetPayViewProvider;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<ISetPayPresenterImp> iSetPayPresenterImpProvider;

  private MembersInjector<SetPayActivity> setPayActivityMembersInjector;

  private DaggerSetPayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Cached by DoubleCheck: the first get calls into the module, and later gets return that same
    // view for this component.
    this.getiSetPayViewProvider =
        DoubleCheck.provider(SetPayModule_GetiSetPayViewFactory.create(builder.setPayModule));

    // Each of the three AppComponent bridges below copies builder.appComponent into its own final
    // field when initialize runs. It then calls that component on every get and throws
    // NullPointerException if the call returns null.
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

    // The argument order follows the presenter factory's parameters. The no-op injector means no
    // fields of the presenter are filled after construction. All four providers must already be
    // assigned at this point, because the factory keeps these references.
    this.iSetPayPresenterImpProvider =
        ISetPayPresenterImp_Factory.create(
            MembersInjectors.<ISetPayPresenterImp>noOp(),
            getiSetPayViewProvider,
            getContextProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider);

    this.setPayActivityMembersInjector =
        SetPayActivity_MembersInjector.create(iSetPayPresenterImpProvider);
  }

  @Override
  public void inject(SetPayActivity setPayActivity) {
    // This component holds no presenter instance, so each inject call gets one through the
    // uncached presenter provider.
    setPayActivityMembersInjector.injectMembers(setPayActivity);
  }

  public static final class Builder {
    private SetPayModule setPayModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing input, checking the module before the
     * AppComponent.
     */
    public SetPayComponent build() {
      if (setPayModule == null) {
        throw new IllegalStateException(SetPayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSetPayComponent(this);
    }

    public Builder setPayModule(SetPayModule setPayModule) {
      // A null argument is rejected here with NullPointerException, so build only has to detect a
      // setter that was never called.
      this.setPayModule = Preconditions.checkNotNull(setPayModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
