/*
 * Dagger module that binds the IRegisterView passed to its constructor under the @PerActivity
 * scope.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IRegisterView;

import dagger.Provides;

@dagger.Module
public class RegisterModule {

    private IRegisterView mIRegisterView;

    /**
     * Stored unchecked; a null view makes RegisterModule_ProvideRegisterViewFactory.get throw.
     */
    public RegisterModule(IRegisterView view) {
        mIRegisterView = view;
    }

    @PerActivity
    @Provides
    IRegisterView provideRegisterView() {
        return mIRegisterView;
    }
}
