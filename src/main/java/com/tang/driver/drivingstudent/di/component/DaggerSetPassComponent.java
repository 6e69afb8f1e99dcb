/*
 * Wires SetPassActivity's presenter from a SetPassModule and an AppComponent. initialize builds a
 * chain of providers once: the view and RetrofitManager providers feed the presenter provider,
 * which feeds the members injector that inject applies to an activity. Both inputs must be passed
 * to the Builder before build, and build rejects a missing one. The view provider keeps its first
 * result, so one component instance always hands out a single view object.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.SetPassModule;
import com.tang.driver.drivingstudent.di.modules.SetPassModule_GetiSetPassViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISetPassPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ISetPassPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPassView;
import com.tang.driver.drivingstudent.mvp.view.activity.SetPassActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SetPassActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("Guava")
public final class DaggerSetPassComponent implements SetPassComponent {
  private Provider<ISetPassView> getiSetPassViewProvider;

  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<ISetPassPresenterImp> iSetPassPresenterImpProvider;

  private MembersInjector<SetPassActivity> setPassActivityMembersInjector;

  private DaggerSetPassComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the view on its first get, so the module method runs at most once per
    // component instance.
    this.getiSetPassViewProvider =
        DoubleCheck.provider(
            SetPassModule_GetiSetPassViewFactory.create(builder.setPassModule));

    // Asks AppComponent for the manager on every get. A null result throws NullPointerException
    // with the message below instead of reaching the presenter.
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

    // Must come after the two assignments above, because the factory keeps the provider references
    // it is given here. It is not wrapped in DoubleCheck, so this component keeps no presenter of
    // its own.
    this.iSetPassPresenterImpProvider =
        ISetPassPresenterImp_Factory.create(getiSetPassViewProvider, getRetrofitManagerProvider);

    this.setPassActivityMembersInjector =
        SetPassActivity_MembersInjector.create(iSetPassPresenterImpProvider);
  }

  @Override
  public void inject(SetPassActivity activity) {
    setPassActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SetPassModule setPassModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first and then the AppComponent, so when both are missing the error names
     * the module.
     */
    public SetPassComponent build() {
      if (setPassModule == null) {
        throw new IllegalStateException(SetPassModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSetPassComponent(this);
    }

    public Builder setPassModule(SetPassModule setPassModule) {
      this.setPassModule = Preconditions.checkNotNull(setPassModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
