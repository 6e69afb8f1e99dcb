/*
 * Connects an InComeActivity to its presenter. Builder takes an IncomeModule and an AppComponent,
 * and build() throws IllegalStateException for whichever is missing first. initialize() creates
 * AppComponent-backed providers for RetrofitManager, SharedPreferences and Context, which look up
 * a value on every call, plus a cached provider for the module's view. All four go to the
 * presenter factory, and the activity injector used by inject() draws presenters from it.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.IncomeModule;
import com.tang.driver.drivingstudent.di.modules.IncomeModule_GetiIncomeViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IIncomePresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IIncomePresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IIncomeView;
import com.tang.driver.drivingstudent.mvp.view.activity.InComeActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.InComeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIncomeComponent implements IncomeComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IIncomeView> getiIncomeViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IIncomePresenterImp> iIncomePresenterImpProvider;

  private MembersInjector<InComeActivity> inComeActivityMembersInjector;

  private DaggerIncomeComponent(Builder builder) {
    // With JVM assertions off this line does nothing; build() is the only caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This provider has no cache; each request reaches the AppComponent and throws
    // NullPointerException if that returns null.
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

    // Memoized per component: the module builds the view once, and every presenter from this
    // component receives that instance.
    this.getiIncomeViewProvider =
        DoubleCheck.provider(IncomeModule_GetiIncomeViewFactory.create(builder.incomeModule));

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

    // The Context comes from the AppComponent on each call, with the same null check as the other
    // pass-through providers.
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

    // The argument order (Retrofit, view, preferences, context) follows
    // IIncomePresenterImp_Factory.create. It must run after those fields are set, because create()
    // holds the references passed now, and noOp() means the presenter gets no field injection.
    this.iIncomePresenterImpProvider =
        IIncomePresenterImp_Factory.create(
            MembersInjectors.noOp(),
            getRetrofitManagerProvider,
            getiIncomeViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Since the presenter provider is unscoped, each inject() call gives the activity a new
    // presenter.
    this.inComeActivityMembersInjector =
        InComeActivity_MembersInjector.create(iIncomePresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(InComeActivity inComeActivity) {
    inComeActivityMembersInjector.injectMembers(inComeActivity);
  }

  public static final class Builder {
    private IncomeModule incomeModule;

    private AppComponent appComponent;

    private Builder() {}

    public IncomeComponent build() {
      // The module check runs first, so a builder missing both values names IncomeModule in its
      // exception.
      if (incomeModule == null) {
        throw new IllegalStateException(IncomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIncomeComponent(this);
    }

    public Builder incomeModule(IncomeModule incomeModule) {
      // Null is rejected here with NullPointerException, so the IllegalStateException in build()
      // means only that the setter was skipped.
      this.incomeModule = Preconditions.checkNotNull(incomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
