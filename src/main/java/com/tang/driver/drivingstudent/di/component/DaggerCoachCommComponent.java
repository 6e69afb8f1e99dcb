/*
 * Supplies CoaCommentActivity with an ICoachCommPresenterImp built from two inputs: an
 * ICoachCommView obtained from CoachcommModule and a RetrofitManager obtained from a parent
 * AppComponent. A caller gets a Builder through builder(), sets both the module and the
 * AppComponent, and calls build(). The private constructor then links all providers once, in
 * initialize. After that, inject(activity) asks the members injector for a presenter, and the
 * presenter reaches the view and the RetrofitManager only through the providers wired here.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.CoachcommModule;
import com.tang.driver.drivingstudent.di.modules.CoachcommModule_GetiCoachCommViewFactory;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachCommPresenterImp;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp.ICoachCommPresenterImp_Factory;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachCommView;
import com.tang.driver.drivingstudent.mvp.view.activity.CoaCommentActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.CoaCommentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoachCommComponent implements CoachCommComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private Provider<ICoachCommView> getiCoachCommViewProvider;

  private Provider<ICoachCommPresenterImp> iCoachCommPresenterImpProvider;

  private MembersInjector<CoaCommentActivity> coaCommentActivityMembersInjector;

  private DaggerCoachCommComponent(Builder builder) {
    // The assert runs only when JVM assertions are enabled; build() is the only caller and always
    // passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Copies the AppComponent out of the builder into a field, so later calls no longer need the
    // builder. Each get() asks the AppComponent again and caches nothing itself, and a null answer
    // throws NullPointerException with the message below.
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

    // DoubleCheck keeps the first view the module returns and hands that same instance back on
    // every later get() of this component.
    this.getiCoachCommViewProvider =
        DoubleCheck.provider(
            CoachcommModule_GetiCoachCommViewFactory.create(builder.coachcommModule));

    // Both providers above must already be assigned, because create receives their references at
    // this moment; moving this step earlier would pass null.
    this.iCoachCommPresenterImpProvider =
        ICoachCommPresenterImp_Factory.create(
            getiCoachCommViewProvider, getRetrofitManagerProvider);

    this.coaCommentActivityMembersInjector =
        CoaCommentActivity_MembersInjector.create(iCoachCommPresenterImpProvider);
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(CoaCommentActivity coaCommentActivity) {
    coaCommentActivityMembersInjector.injectMembers(coaCommentActivity);
  }

  public static final class Builder {
    private CoachcommModule coachcommModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so when neither is set the module's message
     * is the one thrown.
     */
    public CoachCommComponent build() {
      if (coachcommModule == null) {
        throw new IllegalStateException(CoachcommModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoachCommComponent(this);
    }

    /**
     * A null argument fails here at once rather than later in build(); calling the setter again
     * replaces the earlier module.
     */
    public Builder coachcommModule(CoachcommModule coachcommModule) {
      this.coachcommModule = Preconditions.checkNotNull(coachcommModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
