/*
 * Dagger module that supplies the IUpdatePassView passed to its constructor to whatever the
 * component injects.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IUpdatePassView;

import dagger.Provides;

@dagger.Module
public class UpdatePassModule {
    IUpdatePassView iUpdatePassView;

    public UpdatePassModule(IUpdatePassView iUpdatePassView) {
        this.iUpdatePassView = iUpdatePassView;
    }

    /**
     * PerActivity scope means a component of that scope caches one provided view.
     */
    @PerActivity
    @Provides
    IUpdatePassView getiUpdatePassView() {
        return this.iUpdatePassView;
    }
}
