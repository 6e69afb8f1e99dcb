/*
 * Dagger module that binds the IStageFiveFragment passed to its constructor under the @PerFragment
 * scope, through provideRegisterView.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFiveFragment;

import dagger.Provides;

@dagger.Module
public class StageFiveFModule {

    private IStageFiveFragment iStageFiveFragment;

    /**
     * The reference is kept as given; a null one makes
     * StageFiveFModule_ProvideRegisterViewFactory.get throw.
     */
    public StageFiveFModule(IStageFiveFragment iStageFiveFragment) {
        this.iStageFiveFragment = iStageFiveFragment;
    }

    @PerFragment
    @Provides
    IStageFiveFragment provideRegisterView() {
        return iStageFiveFragment;
    }

}
