/*
 * Declares the activity-scoped Dagger component for MainActivity. It depends on AppComponent, adds
 * MainModule's bindings and re-exposes the shared RetrofitManager.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.MainActivity;
import com.tang.driver.drivingstudent.di.modules.MainModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainViewComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(MainActivity mainActivity);
}
