/*
 * Implements StuFragmentComponent by wiring the providers that build an IStuFraPresenterImp for
 * StudyFragment. The Builder requires a StuFragmentModule and an AppComponent, and build() refuses
 * to continue without either. initialize runs once and sets up each provider after the ones it
 * feeds from. RetrofitManager is fetched from the AppComponent on every get(), while the module's
 * view is cached per component. inject(fragment) hands the fragment to the members injector, which
 * supplies a presenter.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.StuFragmentModule;
import com.tang.driver.drivingstudent.di.modules.StuFragmentModule_GetiStuFragmentViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStuFraPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.IStuFraPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.IStuFragmentView;
import com.tang.driver.drivingstudent.mvp.view.StudyFragment;
import com.tang.driver.drivingstudent.mvp.view.StudyFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerStuFragmentComponent implements StuFragmentComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  /**
   * DoubleCheck makes the module produce this view once; every presenter from this component
   * receives the same instance.
   */
  private Provider<IStuFragmentView> getiStuFragmentViewProvider;

  private Provider<IStuFraPresenterImp> iStuFraPresenterImpProvider;

  private MembersInjector<StudyFragment> studyFragmentMembersInjector;

  private DaggerStuFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order is required: the presenter factory takes both earlier providers, and the members
   * injector takes the presenter provider.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitManagerProvider =
        new Factory<RetrofitManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitManager get() {
            // A null RetrofitManager from the AppComponent throws NullPointerException here
            // instead of being passed into the presenter.
            return Preconditions.checkNotNull(
                appComponent.getRetrofitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getiStuFragmentViewProvider =
        DoubleCheck.provider(
            StuFragmentModule_GetiStuFragmentViewFactory.create(builder.stuFragmentModule));

    // There is no DoubleCheck here, so each get() builds a new presenter from the current
    // RetrofitManager and the cached view.
    this.iStuFraPresenterImpProvider =
        IStuFraPresenterImp_Factory.create(getRetrofitManagerProvider, getiStuFragmentViewProvider);

    this.studyFragmentMembersInjector =
        StudyFragment_MembersInjector.create(iStuFraPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(StudyFragment fragment) {
    // Each injection gets its own presenter instance, created through iStuFraPresenterImpProvider.
    studyFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private StuFragmentModule stuFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public StuFragmentComponent build() {
      // Both inputs must be set before build(); otherwise IllegalStateException names the missing
      // type.
      if (stuFragmentModule == null) {
        throw new IllegalStateException(
            StuFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStuFragmentComponent(this);
    }

    public Builder stuFragmentModule(StuFragmentModule stuFragmentModule) {
      // A null argument throws at once, so build() sees null only when this setter was never
      // called.
      this.stuFragmentModule = Preconditions.checkNotNull(stuFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
