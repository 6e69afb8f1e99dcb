/*
 * Declares the activity-scoped Dagger component for DepositHisActivity. It combines bindings from
 * DepositHisModule with what AppComponent provides, including the RetrofitManager it re-exposes.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.DepositHisModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.DepositHisActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = DepositHisModule.class)
public interface DepositHisComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(DepositHisActivity depositHisActivity);
}
