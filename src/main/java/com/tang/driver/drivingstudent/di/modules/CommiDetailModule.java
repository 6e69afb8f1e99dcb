/*
 * Dagger module that binds the ICommiDetailView passed to its constructor, scoped @PerActivity, so
 * the component's injected classes can receive it.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.ICommiDetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class CommiDetailModule {
    private ICommiDetailView iCommiDetailView;

    public CommiDetailModule(ICommiDetailView iCommiDetailView) {
        this.iCommiDetailView = iCommiDetailView;
    }

    @Provides @PerActivity
    ICommiDetailView getiCommiDetailView() {
        return iCommiDetailView;
    }
}
