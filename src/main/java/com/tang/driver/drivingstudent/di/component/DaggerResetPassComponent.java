/*
 * Provides ResetPassActivity with an IResetPassPresenterImp. The Builder must hold a
 * ResetPassModule and an AppComponent before build runs the private constructor, which calls
 * initialize once to wire the providers. The RetrofitManager, Context and private
 * SharedPreferences are obtained from the AppComponent each time they are requested. The
 * IResetPayView from the module is created once per component and shared by every presenter that
 * inject builds.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.ResetPassModule;
import com.tang.driver.drivingstudent.di.modules.ResetPassModule_IResetPayViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IResetPassPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IResetPassPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IResetPayView;
import com.tang.driver.drivingstudent.mvp.view.activity.ResetPassActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ResetPassActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerResetPassComponent implements ResetPassComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Memoized, so the module's view method runs on first use only.
   */
  private Provider<IResetPayView> iResetPayViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  /**
   * Each get() builds a fresh presenter; nothing holds on to earlier ones.
   */
  private Provider<IResetPassPresenterImp> iResetPassPresenterImpProvider;

  private MembersInjector<ResetPassActivity> resetPassActivityMembersInjector;

  /**
   * Only Builder.build calls this, after confirming both inputs are present.
   */
  private DaggerResetPassComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Every call goes back to the AppComponent; a null return becomes a NullPointerException
    // carrying the message below.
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

    // Assigned before the view provider here, unlike the other components; the order among these
    // providers does not matter as long as all of them precede the presenter factory.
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

    // Reads builder.resetPassModule, which build has already checked for null.
    this.iResetPayViewProvider =
        DoubleCheck.provider(ResetPassModule_IResetPayViewFactory.create(builder.resetPassModule));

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

    // create copies the provider fields as they are now, so all four must already be set; the
    // arguments are positional (Retrofit, Context, view, preferences), and noOp skips member
    // injection on the new presenter.
    this.iResetPassPresenterImpProvider =
        IResetPassPresenterImp_Factory.create(
            MembersInjectors.<IResetPassPresenterImp>noOp(),
            getRetrofitManagerProvider,
            getContextProvider,
            iResetPayViewProvider,
            getPrivateSharedPreferencesProvider);

    // Keeps the provider, so each inject call constructs a new presenter.
    this.resetPassActivityMembersInjector =
        ResetPassActivity_MembersInjector.create(iResetPassPresenterImpProvider);
  }

  @Override
  public void inject(ResetPassActivity activity) {
    resetPassActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ResetPassModule resetPassModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing input, checking the module first.
     */
    public ResetPassComponent build() {
      if (resetPassModule == null) {
        throw new IllegalStateException(ResetPassModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPassComponent(this);
    }

    /**
     * A null module is rejected at once with a NullPointerException; repeated calls keep the last
     * value.
     */
    public Builder resetPassModule(ResetPassModule resetPassModule) {
      this.resetPassModule = Preconditions.checkNotNull(resetPassModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
