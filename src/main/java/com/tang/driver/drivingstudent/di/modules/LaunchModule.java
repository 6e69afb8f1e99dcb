/*
 * Keeps the launch view given to the constructor and supplies it as the ILaunchView binding, under
 * the PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.ILaunchView;

import dagger.Module;
import dagger.Provides;

@Module
public class LaunchModule {
    private ILaunchView iLaunchView;

    public LaunchModule(ILaunchView iLaunchView) {
        this.iLaunchView = iLaunchView;
    }

    @Provides @PerActivity
    ILaunchView provideLaunchView() {
        return iLaunchView;
    }
}
