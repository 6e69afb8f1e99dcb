/*
 * Declares the @PerActivity Dagger graph that injects SetPassActivity from SetPassModule and the
 * bindings AppComponent exposes.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.SetPassModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SetPassActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = SetPassModule.class)
public interface SetPassComponent {

    void inject(SetPassActivity activity);

}
