/*
 * Dagger module exposing the ICoachListView given at construction as a @PerActivity binding for
 * its component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachListView;

import dagger.Module;
import dagger.Provides;

@Module
public class CoachListModule {
    private ICoachListView mCoachList;

    public CoachListModule(ICoachListView coachList) {
        this.mCoachList = coachList;
    }

    @Provides @PerActivity
    ICoachListView provideLoginView() {
        return mCoachList;
    }
}
