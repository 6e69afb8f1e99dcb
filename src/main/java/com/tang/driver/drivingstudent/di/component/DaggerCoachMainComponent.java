/*
 * Supplies CoachMainActivity with an ICoachMainPresenterImp that depends on an ICoachMainView from
 * CoachMainModule, plus a RetrofitManager and private SharedPreferences from the AppComponent. The
 * Builder must receive both the module and the AppComponent before build() succeeds. initialize
 * then creates providers that forward to those sources, and inject routes each activity through a
 * members injector fed by the presenter provider. Only the view is cached per component; the two
 * AppComponent values are requested again whenever a provider's get() runs.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.CoachMainModule;
import com.tang.driver.drivingstudent.di.modules.CoachMainModule_GetiCoachMainViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachMainPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachMainPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachMainView;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoachMainComponent implements CoachMainComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<ICoachMainView> getiCoachMainViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<ICoachMainPresenterImp> iCoachMainPresenterImpProvider;

  private MembersInjector<CoachMainActivity> coachMainActivityMembersInjector;

  private DaggerCoachMainComponent(Builder builder) {
    // This only takes effect with assertions enabled; the private constructor is reachable solely
    // from build(), which passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Forwards to the AppComponent kept in this anonymous provider's field; a null return from
    // getRetrofitManager() is turned into a NullPointerException carrying the message.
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

    // The first get() runs the module's view method and stores its result; later calls return that
    // stored view for the life of this component.
    this.getiCoachMainViewProvider =
        DoubleCheck.provider(
            CoachMainModule_GetiCoachMainViewFactory.create(builder.coachMainModule));

    // This provider does no caching, so a different SharedPreferences returned later by the
    // AppComponent would be seen by later presenters.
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

    // The order here is view, RetrofitManager, then SharedPreferences, and no Context is passed;
    // it must match this presenter factory's create signature.
    this.iCoachMainPresenterImpProvider =
        ICoachMainPresenterImp_Factory.create(
            MembersInjectors.<ICoachMainPresenterImp>noOp(),
            getiCoachMainViewProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider);

    this.coachMainActivityMembersInjector =
        CoachMainActivity_MembersInjector.create(iCoachMainPresenterImpProvider);
  }

  /**
   * Exposes the AppComponent's RetrofitManager through the same null-checked provider the
   * presenter uses.
   */
  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(CoachMainActivity coachMainActivity) {
    coachMainActivityMembersInjector.injectMembers(coachMainActivity);
  }

  public static final class Builder {
    private CoachMainModule coachMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing inputs are reported one at a time, module first, each with an IllegalStateException
     * naming the class.
     */
    public CoachMainComponent build() {
      if (coachMainModule == null) {
        throw new IllegalStateException(CoachMainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoachMainComponent(this);
    }

    /**
     * Fails fast on null; a repeated call simply overwrites the stored module.
     */
    public Builder coachMainModule(CoachMainModule coachMainModule) {
      this.coachMainModule = Preconditions.checkNotNull(coachMainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
