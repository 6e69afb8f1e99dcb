/*
 * Declares the activity-scoped Dagger component for MyCommentActivity. It depends on AppComponent,
 * uses MyCommModule's bindings and re-exposes the shared RetrofitManager.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.MyCommModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.MyCommentActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyCommModule.class)
public interface MyCommComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(MyCommentActivity myCommentActivity);
}
