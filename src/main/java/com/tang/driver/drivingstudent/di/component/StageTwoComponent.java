/*
 * Declares the @PerFragment Dagger graph for StageTwoFragment, fed by StageTwoFModule and
 * AppComponent's exposed bindings.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.StageTwoFModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageTwoFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class,modules = StageTwoFModule.class)
public interface StageTwoComponent {

    void inject(StageTwoFragment fragment);

    /**
     * Exposes RetrofitManager directly to whoever holds the built component.
     */
    RetrofitManager getRetrofitManager();

}
