/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and uses DepositModule
 * to inject DepositActivity.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.DepositModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = DepositModule.class)
public interface DepositComponent {
    /**
     * Re-exposes the AppComponent's RetrofitManager so it can be reached through this component.
     */
    RetrofitManager getRetrofitManager();

    void inject(DepositActivity activity);
}
