/*
 * Dagger module that binds the ICoachCommView given at construction as a @PerActivity dependency
 * for its component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachCommView;

import dagger.Module;
import dagger.Provides;

@Module
public class CoachcommModule {
    private ICoachCommView iCoachCommView;

    public CoachcommModule(ICoachCommView iCoachCommView) {
        this.iCoachCommView = iCoachCommView;
    }

    @Provides @PerActivity
    ICoachCommView getiCoachCommView() {
        return iCoachCommView;
    }
}
