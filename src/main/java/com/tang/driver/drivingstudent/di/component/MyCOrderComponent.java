/*
 * Declares the activity-scoped Dagger component for MyCoachOrderActivity. It depends on
 * AppComponent, draws its own bindings from MyCOrderModule and re-exposes RetrofitManager.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.MyCOrderModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCoachOrderActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyCOrderModule.class)
public interface MyCOrderComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(MyCoachOrderActivity myCoachOrderActivity);
}
