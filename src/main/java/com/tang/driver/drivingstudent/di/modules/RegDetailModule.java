/*
 * Dagger module that binds the IRegDetailView passed to its constructor into an @PerActivity
 * component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegDetailView;

import dagger.Provides;

/**
 *  报名页的依赖
 */

@dagger.Module
public class RegDetailModule {

    private IRegDetailView iView;

    /**
     * The reference is kept as given; a null is detected only by the factory's get.
     */
    public RegDetailModule(IRegDetailView iView) {
        this.iView = iView;
    }

    @PerActivity
    @Provides
    IRegDetailView provideIRegDetailView() {
        return iView;
    }
}
