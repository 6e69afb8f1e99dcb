/*
 * Declares the Dagger graph that injects RegPayActivity from RegPayModule and AppComponent's
 * exposed bindings; the component must be built with an AppComponent before inject is called.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.RegPayModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.RegPayActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = RegPayModule.class)
public interface RegPayComponent {

    void inject(RegPayActivity activity);

}
