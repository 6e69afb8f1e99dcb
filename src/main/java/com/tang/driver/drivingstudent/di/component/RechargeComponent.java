/*
 * Declares the Dagger graph that fills RechargeActivity's injected members from RechargeModule and
 * AppComponent's exposed bindings; bindings scoped @PerActivity live as long as one built
 * component.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.RechargeModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.activity.RechargeActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = RechargeModule.class)
public interface RechargeComponent {

    void inject(RechargeActivity activity);

}
