/*
 * Assembles the objects that give a PersonalSetActivity its IPersonalPresenterImp, and exposes the
 * AppComponent's RetrofitManager. The Builder gathers a PersonalSetModule and an AppComponent,
 * build() demands both, and initialize wires the providers in dependency order. The view comes
 * from the module and is cached for the component's life. RetrofitManager, SharedPreferences and
 * Context are fetched from the AppComponent on each request.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.PersonalSetModule;
import com.tang.driver.drivingstudent.di.modules.PersonalSetModule_GetiPersonalSetViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPersonalPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IPersonalPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IPersonalSetView;
import com.tang.driver.drivingstudent.mvp.view.activity.PersonalSetActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.PersonalSetActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonalSetComponent implements PersonalSetComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Memoized through DoubleCheck: the module method runs on the first get() only, and every
   * presenter here shares that view.
   */
  private Provider<IPersonalSetView> getiPersonalSetViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IPersonalPresenterImp> iPersonalPresenterImpProvider;

  private MembersInjector<PersonalSetActivity> personalSetActivityMembersInjector;

  /**
   * Private so that only Builder.build(), after its checks, can create the component; the assert
   * is active only when assertions are enabled.
   */
  private DaggerPersonalSetComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The dependency providers are created before the presenter provider that takes them, and the
   * members injector comes last, since each step captures fields already set.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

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

    this.getiPersonalSetViewProvider =
        DoubleCheck.provider(
            PersonalSetModule_GetiPersonalSetViewFactory.create(builder.personalSetModule));

    this.getPrivateSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Goes to the AppComponent on every get(); a null return throws NullPointerException
            // with this message.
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
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Arguments are positional and follow the factory's create signature: view, RetrofitManager,
    // SharedPreferences, then Context. The no-op injector performs no field injection on the
    // presenter.
    this.iPersonalPresenterImpProvider =
        IPersonalPresenterImp_Factory.create(
            MembersInjectors.<IPersonalPresenterImp>noOp(),
            getiPersonalSetViewProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    this.personalSetActivityMembersInjector =
        PersonalSetActivity_MembersInjector.create(iPersonalPresenterImpProvider);
  }

  /**
   * Returns whatever the AppComponent supplies at call time; nothing is cached in this component.
   */
  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  /**
   * Each call builds a new presenter via the unscoped provider and assigns it to the activity.
   */
  @Override
  public void inject(PersonalSetActivity activity) {
    personalSetActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PersonalSetModule personalSetModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * With both inputs missing, the module check runs first, so the IllegalStateException names
     * PersonalSetModule.
     */
    public PersonalSetComponent build() {
      if (personalSetModule == null) {
        throw new IllegalStateException(PersonalSetModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalSetComponent(this);
    }

    public Builder personalSetModule(PersonalSetModule personalSetModule) {
      this.personalSetModule = Preconditions.checkNotNull(personalSetModule);
      return this;
    }

    /**
     * Rejects null at once with NullPointerException, so build() fails only when a setter was
     * never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
