/*
 * Exposes the AppComponent's RetrofitManager for StageOneFragment, with a Builder that requires
 * only an AppComponent. Injecting a fragment sets nothing. The StageOneModule setter checks its
 * argument for null and then discards it.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.StageOneModule;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageOneFragment;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("Guava")
public final class DaggerStageOneComponent implements StageOneComponent {
  private Provider<RetrofitManager> getRetrofitManagerProvider;

  private DaggerStageOneComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The only provider here. Every get calls AppComponent and turns a null result into
    // NullPointerException.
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
  }

  @Override
  public RetrofitManager getRetrofitManager() {
    return getRetrofitManagerProvider.get();
  }

  @Override
  public void inject(StageOneFragment fragment) {
    // The no-op injector leaves the fragment unchanged, so the fragment gets no injected fields
    // from this component.
    MembersInjectors.<StageOneFragment>noOp().injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public StageOneComponent build() {
      // Only the AppComponent is required; if it is unset, build throws IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStageOneComponent(this);
    }

    /**
     * @deprecated This module doesn't need to be set explicitly.
     */
    @Deprecated
    public Builder stageOneModule(StageOneModule stageOneModule) {
      // Rejects null but stores nothing, so build behaves the same whether or not this is called.
      Preconditions.checkNotNull(stageOneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
