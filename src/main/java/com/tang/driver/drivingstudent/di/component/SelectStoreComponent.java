/*
 * Declares the Dagger graph for SelectGateActivity, fed by SelectStorelModule and the bindings
 * AppComponent exposes.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.SelectStorelModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.SelectGateActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = SelectStorelModule.class)
public interface SelectStoreComponent {

    void inject(SelectGateActivity activity);

    /**
     * Exposes RetrofitManager to code that holds this component rather than an injected field.
     */
    RetrofitManager getRetrofitManager();

}
