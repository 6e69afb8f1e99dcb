/*
 * Dagger module that binds the IStageTwoFragment passed to its constructor for an @PerFragment
 * component, through provideRegisterView.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IStageTwoFragment;

import dagger.Provides;

@dagger.Module
public class StageTwoFModule {

    private IStageTwoFragment stageTwoFragment;
    /**
     * Stored without a check, so provideRegisterView returns whatever was passed here, null
     * included.
     */
    public StageTwoFModule(IStageTwoFragment stageTwoFragment) {
        this.stageTwoFragment = stageTwoFragment;
    }
    @PerFragment
    @Provides
    IStageTwoFragment provideRegisterView() {
        return stageTwoFragment;
    }
}
