/*
 * Connects a DepositDetailActivity to its presenter through Dagger. Builder collects a
 * DepositDetailModule and an AppComponent, and build() stops unless both are set. initialize()
 * turns them into providers: RetrofitManager, SharedPreferences and Context come from the
 * AppComponent on every request, while the module's view is cached for the life of this component.
 * Those four providers feed the presenter factory, and that factory feeds the activity injector
 * that inject() uses.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.DepositDetailModule;
import com.tang.driver.drivingstudent.di.modules.DepositDetailModule_GetiDepositDetailViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDeDetailPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IDeDetailPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositDetailView;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositDetailActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDepositDetailComponent implements DepositDetailComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IDepositDetailView> getiDepositDetailViewProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IDeDetailPresenterImp> iDeDetailPresenterImpProvider;

  private MembersInjector<DepositDetailActivity> depositDetailActivityMembersInjector;

  private DaggerDepositDetailComponent(Builder builder) {
    // The assert runs only when JVM assertions are enabled; the private constructor is reached
    // only through Builder.build(), which passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This provider is not cached: each get() calls appComponent.getRetrofitManager() again, and a
    // null result throws NullPointerException with the message below instead of reaching the
    // presenter.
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

    // DoubleCheck memoizes the module's view, so the module method runs at most once per
    // component. If inject() is called for two activities, both new presenters share that one view
    // instance.
    this.getiDepositDetailViewProvider =
        DoubleCheck.provider(
            DepositDetailModule_GetiDepositDetailViewFactory.create(
                builder.depositDetailModule));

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

    // This must come after the four providers above because create() receives the current field
    // values; if moved earlier, it would receive null providers. noOp() gives the presenter no
    // field injection, and because nothing is scoped, each get() builds a new presenter.
    this.iDeDetailPresenterImpProvider =
        IDeDetailPresenterImp_Factory.create(
            MembersInjectors.noOp(),
            getiDepositDetailViewProvider,
            getRetrofitManagerProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    this.depositDetailActivityMembersInjector =
        DepositDetailActivity_MembersInjector.create(iDeDetailPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    // Exposes the application's RetrofitManager through this component; each call is passed on to
    // the AppComponent.
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(DepositDetailActivity activity) {
    depositDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DepositDetailModule depositDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().depositDetailModule(m).build() with no AppComponent throws
     * IllegalStateException, with the AppComponent canonical name followed by " must be set"; the
     * module is checked first.
     */
    public DepositDetailComponent build() {
      if (depositDetailModule == null) {
        throw new IllegalStateException(
            DepositDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDepositDetailComponent(this);
    }

    public Builder depositDetailModule(DepositDetailModule depositDetailModule) {
      // Null is rejected here with NullPointerException, so build() sees null only if this setter
      // was never called.
      this.depositDetailModule = Preconditions.checkNotNull(depositDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
