/*
 * Declares the @PerFragment Dagger graph that fills StageFourFragment's injected members from
 * StageFourFModule and AppComponent.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.StageFourFModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageFourFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class,modules = StageFourFModule.class)
public interface StageFourComponent {

    void inject(StageFourFragment fragment);

    /**
     * Gives callers holding this component direct access to a RetrofitManager from the graph.
     */
    RetrofitManager getRetrofitManager();

}
