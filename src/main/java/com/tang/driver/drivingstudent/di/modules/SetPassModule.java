/*
 * Dagger module binding the ISetPassView passed to its constructor for an @PerActivity component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.ISetPassView;

import dagger.Provides;

@dagger.Module
public class SetPassModule {

    private ISetPassView iSetPassView;

    /**
     * Kept unchecked; a null here surfaces when SetPassModule_GetiSetPassViewFactory.get runs.
     */
    public SetPassModule(ISetPassView iSetPassView) {
        this.iSetPassView = iSetPassView;
    }

    @PerActivity
    @Provides
    ISetPassView getiSetPassView() {
        return iSetPassView;
    }

}
