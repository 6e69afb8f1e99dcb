/*
 * Declares the @PerFragment Dagger graph that injects StageThreeFragment from StageThreeFModule
 * and AppComponent's exposed bindings.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.StageThreeFModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.subfragment.StageThreeFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class,modules = StageThreeFModule.class)
public interface StageThreeComponent {

    void inject(StageThreeFragment fragment);

    /**
     * Lets code holding this component obtain a RetrofitManager without going through inject.
     */
    RetrofitManager getRetrofitManager();

}
