/*
 * Assembles the main activity's graph from a MainModule and a parent AppComponent passed to the
 * builder. initialize creates one pass-through provider per AppComponent method and a scoped
 * provider for the view. It then creates a presenter factory fed with the RetrofitManager, the
 * view, the private preferences and the Context, in that order. inject passes the activity to a
 * members injector that knows only the presenter provider.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.MainActivity_MembersInjector;
import com.tang.driver.drivingstudent.di.modules.MainModule;
import com.tang.driver.drivingstudent.di.modules.MainModule_ProvideMainViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMainPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMainPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IMainView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MainActivity to its presenter. RetrofitManager, the private preferences and Context come
 * from the parent AppComponent; MainModule supplies the view.
 */
public final class DaggerMainViewComponent implements MainViewComponent {
  /**
   * Assigned once in initialize and never reassigned, so the wiring is fixed once the component is
   * built.
   */
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IMainView> provideMainViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IMainPresenterImp> iMainPresenterImpProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads builder.appComponent when this factory is created. Later gets call through to the
    // parent and throw NullPointerException if it returns null.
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

    // One IMainView per component instance.
    this.provideMainViewProvider =
        DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(builder.mainModule));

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

    // Every provider passed to the presenter factory must be assigned before that call, because a
    // provider still null at that point would be captured as null; this is why Context comes
    // before it.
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

    // Unscoped: each inject builds a new presenter around the shared view.
    this.iMainPresenterImpProvider =
        IMainPresenterImp_Factory.create(
            MembersInjectors.<IMainPresenterImp>noOp(),
            getRetrofitManagerProvider,
            provideMainViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Only the presenter provider is passed, so MainActivity gets no RetrofitManager injected
    // here, unlike HomeFragment.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(iMainPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  /**
   * Each call builds a new IMainPresenterImp, while the IMainView inside it is the same instance
   * for the life of this component.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first unset dependency; MainModule is checked before
     * AppComponent.
     */
    public MainViewComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainViewComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Null is refused here rather than at build time, so the failure points at the caller that
     * passed it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
