/*
 * Declares the Dagger graph for RegDetailActivity from RegDetailModule and AppComponent's exposed
 * bindings.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.RegDetailModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.RegDetailActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = RegDetailModule.class)
public interface RegiDetailComponent {

    void inject(RegDetailActivity activity);

    /**
     * Exposes RetrofitManager so it can be fetched from the component without field injection.
     */
    RetrofitManager getRetrofitManager();

}
