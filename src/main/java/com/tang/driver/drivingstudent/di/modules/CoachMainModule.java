/*
 * Dagger module that binds the ICoachMainView passed to its constructor, scoped @PerActivity, for
 * classes injected by the same component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.ICoachMainView;

import dagger.Module;
import dagger.Provides;

@Module
public class CoachMainModule {


    private ICoachMainView iCoachMainView;

    public CoachMainModule(ICoachMainView iCoachMainView) {
        this.iCoachMainView = iCoachMainView;
    }

    @Provides
    @PerActivity
    public ICoachMainView getiCoachMainView() {
        return iCoachMainView;
    }
}
