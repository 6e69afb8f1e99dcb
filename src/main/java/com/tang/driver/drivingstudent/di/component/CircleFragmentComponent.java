/*
 * Declares a fragment-scoped graph that takes its RetrofitManager and other shared objects from
 * AppComponent, adds CircleFragmentModule bindings, and injects a CircleFragment.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.CircleFragmentModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.CircleFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = CircleFragmentModule.class)
public interface CircleFragmentComponent {
	RetrofitManager getRetrofitManager();
	void inject(CircleFragment iCircleFragment);
}
