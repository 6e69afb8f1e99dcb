/*
 * Dagger module supplying the IRegPayView passed to its constructor to an @PerActivity component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IRegPayView;

import dagger.Provides;

@dagger.Module
public class RegPayModule {

    private IRegPayView iRegPayView;

    /**
     * Stored as given; a null reaches RegPayModule_GetiRegPayViewFactory.get and throws there.
     */
    public RegPayModule(IRegPayView iRegPayView) {
        this.iRegPayView = iRegPayView;
    }

    @PerActivity
    @Provides
    IRegPayView getiRegPayView() {
        return iRegPayView;
    }
}
