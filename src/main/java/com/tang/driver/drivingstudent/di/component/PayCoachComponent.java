/*
 * Declares the activity-scoped Dagger component for PayForCoachActivity. It depends on
 * AppComponent, uses PayCoachModule's bindings and re-exposes RetrofitManager for callers.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.PayCoachModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.PayForCoachActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = PayCoachModule.class)
public interface PayCoachComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(PayForCoachActivity payForCoachActivity);
}
