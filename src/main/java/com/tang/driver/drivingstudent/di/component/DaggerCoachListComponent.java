/*
 * Supplies CoachListActivity with an ICoachListPresenterImp whose inputs come from two sources.
 * The ICoachListView comes from CoachListModule, while the RetrofitManager, private
 * SharedPreferences and Context come from the AppComponent. Builder collects both sources, build()
 * rejects a missing one, and the private constructor runs initialize once to link the providers in
 * dependency order. Each inject call then resolves a presenter through those providers, so
 * AppComponent lookups happen at injection time rather than at build time.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.CoachListModule;
import com.tang.driver.drivingstudent.di.modules.CoachListModule_ProvideLoginViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachListPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachListPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.CoachListActivity;
import com.tang.driver.drivingstudent.mvp.view.CoachListActivity_MembersInjector;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachListView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoachListComponent implements CoachListComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<ICoachListView> provideLoginViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<ICoachListPresenterImp> iCoachListPresenterImpProvider;

  private MembersInjector<CoachListActivity> coachListActivityMembersInjector;

  private DaggerCoachListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Holds the AppComponent captured when this provider is created and forwards each get() to
    // getRetrofitManager() without caching; a null answer becomes a NullPointerException.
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

    // The view provider is wrapped so the module is asked at most once per component instance. A
    // second component built from the same Builder gets its own wrapper and asks the module again.
    this.provideLoginViewProvider =
        DoubleCheck.provider(
            CoachListModule_ProvideLoginViewFactory.create(builder.coachListModule));

    // Uses the same pass-through pattern as the RetrofitManager provider, here for the
    // SharedPreferences the AppComponent exposes as private.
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

    // Each get() calls getContext() on the AppComponent anew; nothing is stored between calls.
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

    // Arguments are positional, and here the RetrofitManager comes before the view, unlike some
    // sibling components, so follow this factory's own parameter order when editing. The noOp
    // injector adds no field injection to the presenter.
    this.iCoachListPresenterImpProvider =
        ICoachListPresenterImp_Factory.create(
            MembersInjectors.<ICoachListPresenterImp>noOp(),
            getRetrofitManagerProvider,
            provideLoginViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // This step must come last because it needs the presenter provider assigned just above.
    this.coachListActivityMembersInjector =
        CoachListActivity_MembersInjector.create(iCoachListPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(CoachListActivity coachListActivity) {
    coachListActivityMembersInjector.injectMembers(coachListActivity);
  }

  public static final class Builder {
    private CoachListModule coachListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, then the AppComponent; either one missing throws
     * IllegalStateException naming its class, and no component is created.
     */
    public CoachListComponent build() {
      if (coachListModule == null) {
        throw new IllegalStateException(CoachListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoachListComponent(this);
    }

    /**
     * Rejects null immediately and returns the same Builder, so the two setters can be chained in
     * either order before build().
     */
    public Builder coachListModule(CoachListModule coachListModule) {
      this.coachListModule = Preconditions.checkNotNull(coachListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
