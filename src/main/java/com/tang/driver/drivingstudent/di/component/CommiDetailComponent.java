/*
 * Declares an activity-scoped graph that draws shared objects from AppComponent, adds
 * CommiDetailModule bindings, and injects a CommiDetailActivity.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.CommiDetailModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.CommiDetailActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {CommiDetailModule.class})
public interface CommiDetailComponent {
	RetrofitManager getRetrofitManager();
	void inject(CommiDetailActivity iActivity);
}
