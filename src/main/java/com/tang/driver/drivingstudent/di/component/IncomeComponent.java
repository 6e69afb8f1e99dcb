/*
 * Declares the activity-scoped Dagger component for InComeActivity. It depends on AppComponent,
 * takes bindings from IncomeModule and passes the AppComponent's RetrofitManager through.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.IncomeModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.InComeActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = IncomeModule.class)
public interface IncomeComponent {
    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(InComeActivity incomeActivity);
}
