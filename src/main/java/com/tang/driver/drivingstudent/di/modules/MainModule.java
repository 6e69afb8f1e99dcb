/*
 * Keeps the main view given to the constructor and supplies it as the IMainView binding, under the
 * PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IMainView;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private IMainView iMainView;

    public MainModule(IMainView iMainView) {
        this.iMainView = iMainView;
    }

    @Provides @PerActivity
    IMainView provideMainView() {
        return iMainView;
    }
}
