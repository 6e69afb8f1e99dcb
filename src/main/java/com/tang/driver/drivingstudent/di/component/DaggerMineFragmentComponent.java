/*
 * Builds the presenter for MineFragment: a MineFragmentModule provides the IMineFragment view, and
 * an AppComponent provides the RetrofitManager, private SharedPreferences and Context.
 * Builder.build() demands both inputs, and the constructor wires them through initialize().
 * inject() fills a MineFragment through a members injector backed by the IMineFMPresenterImp
 * provider. getRetrofitManager() exposes the AppComponent's RetrofitManager through this
 * component.
 */
package com.tang.driver.drivingstudent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.driver.drivingstudent.di.modules.MineFragmentModule;
import com.tang.driver.drivingstudent.di.modules.MineFragmentModule_GetiMineFragmentFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMineFMPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IMineFMPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IMineFragment;
import com.tang.driver.drivingstudent.mvp.view.MineFragment;
import com.tang.driver.drivingstudent.mvp.view.MineFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMineFragmentComponent implements MineFragmentComponent {
  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IMineFragment> getiMineFragmentProvider;

  private Provider<SharedPreferences> getPrivateSharedPreferencesProvider;

  private Provider<Context> getContextProvider;

  private Provider<IMineFMPresenterImp> iMineFMPresenterImpProvider;

  /**
   * Reached only through Builder.build(), which has already confirmed that both inputs are set.
   */
  private DaggerMineFragmentComponent(Builder builder) {
    // Checked only when JVM assertions are enabled; build() never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          // Captured when initialize() runs, so each of these factories keeps the AppComponent the
          // Builder held at build() time.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // builder.mineFragmentModule is read now, which works because build() refused a null module;
    // DoubleCheck then keeps the first IMineFragment it gets for the life of this component.
    this.getiMineFragmentProvider =
        DoubleCheck.provider(
            MineFragmentModule_GetiMineFragmentFactory.create(builder.mineFragmentModule));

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

    // Parameters are positional and must follow IMineFMPresenterImp_Factory.create:
    // RetrofitManager, view, SharedPreferences, Context. Without DoubleCheck, this provider caches
    // no presenter itself.
    this.iMineFMPresenterImpProvider =
        IMineFMPresenterImp_Factory.create(
            MembersInjectors.<IMineFMPresenterImp>noOp(),
            getRetrofitManagerProvider,
            getiMineFragmentProvider,
            getPrivateSharedPreferencesProvider,
            getContextProvider);

    // Created last, after the presenter provider it depends on exists.
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(iMineFMPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    // Nothing is stored here; each call goes through the checking factory to the AppComponent and
    // throws if it yields null.
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  /**
   * Setters may be chained in any order and called again to replace a value until build() is
   * invoked.
   */
  public static final class Builder {
    private MineFragmentModule mineFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public MineFragmentComponent build() {
      if (mineFragmentModule == null) {
        throw new IllegalStateException(
            MineFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineFragmentComponent(this);
    }

    public Builder mineFragmentModule(MineFragmentModule mineFragmentModule) {
      this.mineFragmentModule = Preconditions.checkNotNull(mineFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
