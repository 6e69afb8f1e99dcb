/*
 * Keeps the login view given to the constructor and supplies it as the ILoginView binding, under
 * the PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.ILoginView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    private ILoginView iLoginView;

    public LoginModule(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
    }

    @Provides @PerActivity
    ILoginView provideLoginView() {
        return iLoginView;
    }
}
