/*
 * Declares the @PerFragment Dagger graph for StageOneFragment, using StageOneModule and the
 * bindings AppComponent exposes.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.StageOneModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageOneFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class,modules = StageOneModule.class)
public interface StageOneComponent {

    void inject(StageOneFragment fragment);

    /**
     * Exposes RetrofitManager for callers that hold the component rather than an injected field.
     */
    RetrofitManager getRetrofitManager();

}
