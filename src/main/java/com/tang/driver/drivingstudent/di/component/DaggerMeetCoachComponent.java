/*
 * Assembles the meet-coach screen's presenter from two sources: a MeetCoachModule supplies the
 * IMeetCoachView, and an AppComponent supplies the RetrofitManager, Context and private
 * SharedPreferences. The Builder gathers both, and build() refuses to go on if either is missing.
 * The constructor then runs initialize() once to chain the providers together. inject() passes a
 * MeetCoachActivity to the members injector, which draws an IMeetCoPresenterImp from those
 * providers.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.MeetCoachModule;
import com.tang.driver.drivingstudent.di.modules.MeetCoachModule_GetiMeetCoachViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMeetCoPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMeetCoPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IMeetCoachView;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMeetCoachComponent implements MeetCoachComponent {
  private MembersInjector<MeetCoachActivity> meetCoachActivityMembersInjector;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IMeetCoachView> getiMeetCoachViewProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<IMeetCoPresenterImp> iMeetCoPresenterImpProvider;

  private DaggerMeetCoachComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is created before the factory that receives it, and
   * the members injector comes last because it needs the presenter provider.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // Read once here, so replacing the Builder's AppComponent after build() does not affect
          // this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            // No caching: each get() asks the AppComponent again, and a null answer throws
            // NullPointerException with this message rather than injecting null.
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck calls the module factory at most once and reuses that view, so every presenter
    // from this component shares one IMeetCoachView.
    this.getiMeetCoachViewProvider =
        DoubleCheck.provider(
            MeetCoachModule_GetiMeetCoachViewFactory.create(builder.meetCoachModule));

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

    // This provider is not memoized, and the noOp injector adds no field injection after
    // construction. The providers go in view, RetrofitManager, Context, SharedPreferences order,
    // matching the positional parameters of this create method.
    this.iMeetCoPresenterImpProvider =
        IMeetCoPresenterImp_Factory.create(
            MembersInjectors.<IMeetCoPresenterImp>noOp(),
            getiMeetCoachViewProvider,
            getRetrofitManagerProvider,
            getContextProvider,
            getPrivateSharedPreferencesProvider);

    this.meetCoachActivityMembersInjector =
        MeetCoachActivity_MembersInjector.create(iMeetCoPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(MeetCoachActivity meetCoachActivity) {
    meetCoachActivityMembersInjector.injectMembers(meetCoachActivity);
  }

  public static final class Builder {
    private MeetCoachModule meetCoachModule;

    private AppComponent appComponent;

    private Builder() {}

    public MeetCoachComponent build() {
      // The module is checked first, so if neither input is set the exception names
      // MeetCoachModule.
      if (meetCoachModule == null) {
        throw new IllegalStateException(MeetCoachModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMeetCoachComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so build() fails only for a value that was
     * never set.
     */
    public Builder meetCoachModule(MeetCoachModule meetCoachModule) {
      this.meetCoachModule = Preconditions.checkNotNull(meetCoachModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
