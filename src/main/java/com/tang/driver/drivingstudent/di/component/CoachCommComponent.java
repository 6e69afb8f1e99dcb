/*
 * Declares an activity-scoped graph that draws shared objects from AppComponent, adds
 * CoachcommModule bindings, and injects a CoaCommentActivity.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.CoachcommModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.CoaCommentActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {CoachcommModule.class})
public interface CoachCommComponent {
	RetrofitManager getRetrofitManager();
	void inject(CoaCommentActivity iActivity);
}
