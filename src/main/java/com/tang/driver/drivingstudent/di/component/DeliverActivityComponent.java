/*
 * Declares the activity-scoped Dagger component for DeliverActivity. It depends on AppComponent,
 * takes bindings from DeliverActivityModule, re-exposes RetrofitManager and injects the activity.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.DeliverActivityModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.DeliverActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = DeliverActivityModule.class)
public interface DeliverActivityComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(DeliverActivity deliverActivity);
}
