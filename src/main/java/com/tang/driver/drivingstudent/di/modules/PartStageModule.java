/*
 * Keeps the stage view given to the constructor and supplies it as the IPartStageView binding,
 * under the PerFragment scope annotation rather than the activity one.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartStageView;

import dagger.Module;
import dagger.Provides;

@Module
public class PartStageModule {
    private IPartStageView iPartStageView;

    public PartStageModule(IPartStageView iPartStageView) {
        this.iPartStageView = iPartStageView;
    }

    @Provides @PerFragment
    IPartStageView getiPartStageView() {
        return iPartStageView;
    }
}
