/*
 * Declares the activity-scoped Dagger component for ForgetPassActivity. It pulls shared objects
 * from AppComponent and activity bindings from ForgetPassModule, and it re-exposes
 * RetrofitManager.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.ForgetPassModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.ForgetPassActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ForgetPassModule.class)
public interface ForgetPassComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(ForgetPassActivity forgetPassActivity);
}
