/*
 * Declares the activity-scoped Dagger component for DepositDetailActivity. It depends on
 * AppComponent for shared objects such as RetrofitManager and adds bindings from
 * DepositDetailModule.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.DepositDetailModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositDetailActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = DepositDetailModule.class)
public interface DepositDetailComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(DepositDetailActivity depositDetailActivity);
}
