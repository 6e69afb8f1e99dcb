/*
 * Declares the Dagger graph that injects ResetPassActivity from ResetPassModule and AppComponent;
 * @PerActivity bindings keep one instance per built component, not per activity object.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.ResetPassModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.ResetPassActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = ResetPassModule.class)
public interface ResetPassComponent {

    void inject(ResetPassActivity activity);

}
