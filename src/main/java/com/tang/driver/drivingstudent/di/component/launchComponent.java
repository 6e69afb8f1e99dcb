/*
 * Declares a Dagger subcomponent for LaunchActivity; having no dependencies, it is created from a
 * parent component and inherits that parent's bindings alongside LaunchModule's.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.LaunchModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.LaunchActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = LaunchModule.class)
public interface launchComponent {

    void inject(LaunchActivity activityView);

}
