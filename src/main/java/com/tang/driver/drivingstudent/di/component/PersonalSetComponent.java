/*
 * Declares the Dagger graph for PersonalSetActivity, combining PersonalSetModule with whatever
 * bindings AppComponent exposes.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.PersonalSetModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.PersonalSetActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = PersonalSetModule.class)
public interface PersonalSetComponent {
    void inject(PersonalSetActivity activity);

    /**
     * Hands the RetrofitManager from this graph to any code holding the component, without going
     * through field injection.
     */
    RetrofitManager getRetrofitManager();
}
