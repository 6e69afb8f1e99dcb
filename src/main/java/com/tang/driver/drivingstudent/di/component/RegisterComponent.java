/*
 * Declares the Dagger graph that injects RegisterActivity from RegisterModule and AppComponent's
 * exposed bindings.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.RegisterModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.RegisterActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = RegisterModule.class)
public interface RegisterComponent {

    void inject(RegisterActivity activity);

    /**
     * Returns a RetrofitManager from this same graph to any caller holding the component.
     */
    RetrofitManager getRetrofitManager();

}
