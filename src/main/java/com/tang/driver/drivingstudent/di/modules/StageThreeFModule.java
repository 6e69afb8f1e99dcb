/*
 * Dagger module that gives an @PerFragment component the IStageThreeFragment passed to its
 * constructor, through provideRegisterView.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageThreeFragment;

import dagger.Provides;

@dagger.Module
public class StageThreeFModule {

    private IStageThreeFragment iStageThreeFragment;

    /**
     * The reference is stored as given; a null one makes
     * StageThreeFModule_ProvideRegisterViewFactory.get throw.
     */
    public StageThreeFModule(IStageThreeFragment iStageThreeFragment) {
        this.iStageThreeFragment = iStageThreeFragment;
    }

    @PerFragment
    @Provides
    IStageThreeFragment provideRegisterView() {
        return iStageThreeFragment;
    }

}
