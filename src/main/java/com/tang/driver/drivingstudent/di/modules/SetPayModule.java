/*
 * Dagger module supplying the ISetPayView passed to its constructor to an @PerActivity component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPayView;

import dagger.Provides;

@dagger.Module
public class SetPayModule {

    private ISetPayView iSetPayView;

    /**
     * Stored as given; a null view causes SetPayModule_GetiSetPayViewFactory.get to throw.
     */
    public SetPayModule(ISetPayView iSetPayView) {
        this.iSetPayView = iSetPayView;
    }

    @PerActivity
    @Provides
    ISetPayView getiSetPayView() {
        return iSetPayView;
    }
}
