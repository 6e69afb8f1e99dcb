/*
 * Declares an activity-scoped Dagger subcomponent that injects LoginActivity from LoginModule.
 * Being a subcomponent, it is obtained from a parent component rather than built alone.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.LoginModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.LoginActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = LoginModule.class)
public interface LoginComponent {
    /**
     * 注入登录Activity
     */
    void inject(LoginActivity activity);
}
