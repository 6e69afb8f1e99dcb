/*
 * Dagger module that binds the IStageOneView passed to its constructor for an @PerFragment
 * component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageOneView;

import dagger.Provides;

@dagger.Module
public class StageOneModule {

    private IStageOneView iStageOneView;

    /**
     * Kept as given; a null view is caught only when StageOneModule_GetiStageOneViewFactory.get
     * runs.
     */
    public StageOneModule(IStageOneView iStageOneView) {
        this.iStageOneView = iStageOneView;
    }

    @PerFragment
    @Provides
    IStageOneView getiStageOneView() {
        return iStageOneView;
    }

}
