/*
 * Declares the @PerFragment Dagger graph that injects StageFiveFragment from StageFiveFModule and
 * AppComponent's exposed bindings.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.StageFiveFModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFiveFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class,modules = StageFiveFModule.class)
public interface StageFiveComponent {

    void inject(StageFiveFragment fragment);

    /**
     * Exposes RetrofitManager to holders of the component, outside of field injection.
     */
    RetrofitManager getRetrofitManager();

}
