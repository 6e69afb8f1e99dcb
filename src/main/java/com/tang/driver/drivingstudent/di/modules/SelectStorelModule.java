/*
 * Dagger module that gives an @PerActivity component the ISelectStoreView passed to its
 * constructor, through provideIRegDetailView.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.ISelectStoreView;

import dagger.Provides;

@dagger.Module
public class SelectStorelModule {

    private ISelectStoreView iView;

    /**
     * Stored as given; a null view makes SelectStorelModule_ProvideIRegDetailViewFactory.get
     * throw.
     */
    public SelectStorelModule(ISelectStoreView iView) {
        this.iView = iView;
    }

    @PerActivity
    @Provides
    ISelectStoreView provideIRegDetailView() {
        return iView;
    }
}
