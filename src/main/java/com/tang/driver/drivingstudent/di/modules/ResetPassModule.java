/*
 * Dagger module binding the IResetPayView passed to its constructor into an @PerActivity
 * component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IResetPayView;

import dagger.Provides;

@dagger.Module
public class ResetPassModule {

    private IResetPayView iResetPayView;

    /**
     * The view is kept as given; a null is reported only when
     * ResetPassModule_IResetPayViewFactory.get runs.
     */
    public ResetPassModule(IResetPayView iResetPayView) {
        this.iResetPayView = iResetPayView;
    }

    @PerActivity
    @Provides
    IResetPayView iResetPayView() {
        return iResetPayView;
    }

}
