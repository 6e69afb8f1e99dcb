/*
 * Supplies MyCoachOrderActivity with an IMCOrderPresenterImp. Its IMCOrderView comes from a
 * MyCOrderModule, and its RetrofitManager, private SharedPreferences and Context come from an
 * AppComponent. The Builder must receive both sources before build() creates the component, whose
 * constructor links all providers once in initialize(). Calls to inject() then go through a
 * members injector that pulls the presenter from that chain.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.MyCOrderModule;
import com.tang.driver.drivingstudent.di.modules.MyCOrderModule_GetImcOrderViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMCOrderPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMCOrderPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IMCOrderView;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCoachOrderActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCoachOrderActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyCOrderComponent implements MyCOrderComponent {
  /**
   * Assigned at the end of initialize(); inject() depends on it.
   */
  private MembersInjector<MyCoachOrderActivity> myCoachOrderActivityMembersInjector;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * Wrapped in DoubleCheck, so one IMCOrderView is shared by all presenters this component
   * creates.
   */
  private Provider<IMCOrderView> getImcOrderViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IMCOrderPresenterImp> iMCOrderPresenterImpProvider;

  private DaggerMyCOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Dependencies are set up before their users: the four leaf providers, then the presenter
   * factory, then the injector. Swapping these would hand null providers forward.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            // Forwards to the AppComponent on each get(); a null result fails fast with
            // NullPointerException instead of reaching the presenter.
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module is read from the Builder at this moment, and its factory is invoked at most once,
    // on first demand.
    this.getImcOrderViewProvider =
        DoubleCheck.provider(MyCOrderModule_GetImcOrderViewFactory.create(builder.myCOrderModule));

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

    // The noOp injector means the presenter gets no member injection after its constructor runs.
    // Arguments are matched by position to IMCOrderPresenterImp_Factory.create: RetrofitManager,
    // view, SharedPreferences, Context.
    this.iMCOrderPresenterImpProvider =
        IMCOrderPresenterImp_Factory.create(
            MembersInjectors.<IMCOrderPresenterImp>noOp(),
            getRetrofitManagerProvider,
            getImcOrderViewProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    this.myCoachOrderActivityMembersInjector =
        MyCoachOrderActivity_MembersInjector.create(iMCOrderPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(MyCoachOrderActivity myCoachOrderActivity) {
    myCoachOrderActivityMembersInjector.injectMembers(myCoachOrderActivity);
  }

  public static final class Builder {
    private MyCOrderModule myCOrderModule;

    private AppComponent appComponent;

    private Builder() {}

    public MyCOrderComponent build() {
      // A missing module is reported before a missing AppComponent, so only the first absent input
      // appears in the message.
      if (myCOrderModule == null) {
        throw new IllegalStateException(MyCOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCOrderComponent(this);
    }

    public Builder myCOrderModule(MyCOrderModule myCOrderModule) {
      // Fails at once on null, so an unset field at build() can only mean this setter was never
      // called.
      this.myCOrderModule = Preconditions.checkNotNull(myCOrderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
