/*
 * Connects a ForgetPassActivity to a presenter that needs only a view and a RetrofitManager.
 * Builder must receive a ForgetPassModule and an AppComponent before build() will create the
 * component. initialize() draws RetrofitManager from the AppComponent on every request and caches
 * the module's view, then feeds both to the presenter factory whose provider backs the activity
 * injector.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.ForgetPassModule;
import com.tang.driver.drivingstudent.di.modules.ForgetPassModule_GetiForgetPassViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IForgetPassPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IForgetPassPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IForgetPassView;
import com.tang.driver.drivingstudent.mvp.view.activity.ForgetPassActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ForgetPassActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgetPassComponent implements ForgetPassComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<IForgetPassView> getiForgetPassViewProvider;

  private Provider<IForgetPassPresenterImp> iForgetPassPresenterImpProvider;

  private MembersInjector<ForgetPassActivity> forgetPassActivityMembersInjector;

  private DaggerForgetPassComponent(Builder builder) {
    // Reached only from Builder.build(), after both builder fields have been checked.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Every get() calls appComponent.getRetrofitManager() again; a null return becomes a
    // NullPointerException with the message below.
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

    // DoubleCheck makes the module's view a single instance for this component, created on first
    // request.
    this.getiForgetPassViewProvider =
        DoubleCheck.provider(
            ForgetPassModule_GetiForgetPassViewFactory.create(builder.forgetPassModule));

    // This factory takes no members injector, unlike the other screens. Its two providers must be
    // assigned above, because create() keeps the references it receives now, and a new presenter
    // is made on each request.
    this.iForgetPassPresenterImpProvider =
        IForgetPassPresenterImp_Factory.create(getiForgetPassViewProvider, getRetrofitManagerProvider);

    this.forgetPassActivityMembersInjector =
        ForgetPassActivity_MembersInjector.create(iForgetPassPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(ForgetPassActivity forgetPassActivity) {
    forgetPassActivityMembersInjector.injectMembers(forgetPassActivity);
  }

  public static final class Builder {
    private ForgetPassModule forgetPassModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: a builder with neither value set fails on the module check and names
     * ForgetPassModule in the IllegalStateException.
     */
    public ForgetPassComponent build() {
      if (forgetPassModule == null) {
        throw new IllegalStateException(ForgetPassModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgetPassComponent(this);
    }

    public Builder forgetPassModule(ForgetPassModule forgetPassModule) {
      this.forgetPassModule = Preconditions.checkNotNull(forgetPassModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected right away with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
