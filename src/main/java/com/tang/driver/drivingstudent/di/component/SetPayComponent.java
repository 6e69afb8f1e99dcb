/*
 * Declares the Dagger graph for SetPayActivity; its builder requires an AppComponent, and
 * SetPayModule supplies the activity-level bindings.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.SetPayModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.SetPayActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = SetPayModule.class)
public interface SetPayComponent {

    void inject(SetPayActivity activity);

}
