/*
 * Dagger module that supplies the IStageFourFragment given at construction to an @PerFragment
 * component, through provideRegisterView.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageFourFragment;

import dagger.Provides;

@dagger.Module
public class StageFourFModule {

    private IStageFourFragment iStageFourFragment;

    /**
     * Stored unchecked; a null reaches StageFourFModule_ProvideRegisterViewFactory.get, which
     * throws.
     */
    public StageFourFModule(IStageFourFragment iStageFourFragment) {
        this.iStageFourFragment = iStageFourFragment;
    }

    @PerFragment
    @Provides
    IStageFourFragment provideRegisterView() {
        return iStageFourFragment;
    }

}
