/*
 * Declares an activity-scoped graph that draws shared objects from AppComponent, adds
 * CoachListModule bindings, and injects a CoachListActivity.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.CoachListModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.CoachListActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {CoachListModule.class})
public interface CoachListComponent {
	RetrofitManager getRetrofitManager();
	void inject(CoachListActivity iActivity);
}
