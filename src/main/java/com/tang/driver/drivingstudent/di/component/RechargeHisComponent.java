/*
 * Declares the Dagger graph for RechargeHisActivity, built from RechargeHisModule plus the
 * bindings AppComponent exposes.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.RechargeHisModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeHisActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = RechargeHisModule.class)
public interface RechargeHisComponent {

    void inject(RechargeHisActivity activity);

    /**
     * Lets holders of the component fetch a RetrofitManager directly instead of through inject.
     */
    RetrofitManager getRetrofitManager();

}
