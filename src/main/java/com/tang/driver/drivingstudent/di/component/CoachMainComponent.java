/*
 * Declares an activity-scoped graph that draws shared objects from AppComponent, adds
 * CoachMainModule bindings, and injects a CoachMainActivity.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.CoachMainModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.CoachMainActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {CoachMainModule.class})
public interface CoachMainComponent {
	RetrofitManager getRetrofitManager();
	void inject(CoachMainActivity iActivity);
}
