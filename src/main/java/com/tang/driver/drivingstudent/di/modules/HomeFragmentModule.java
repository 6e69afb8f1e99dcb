/*
 * Module storing the IHomeFragment passed to its constructor. DaggerHomeFMComponent reaches it
 * through the matching factory and wraps that factory in DoubleCheck for the PerFragment scope.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IHomeFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeFragmentModule {
    private IHomeFragment iHomeFragment;

    public HomeFragmentModule(IHomeFragment iHomeFragment) {
        this.iHomeFragment = iHomeFragment;
    }

    @Provides @PerFragment
    IHomeFragment provideHomeFragment() {
        return iHomeFragment;
    }
}
