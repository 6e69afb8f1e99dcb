/*
 * Declares the activity-scoped Dagger component for DoCommentActivity. It depends on AppComponent,
 * uses DoCommentModule for its own bindings and re-exposes RetrofitManager.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.DoCommentModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.DoCommentActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = DoCommentModule.class)
public interface DoCommentComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(DoCommentActivity doCommentActivity);
}
