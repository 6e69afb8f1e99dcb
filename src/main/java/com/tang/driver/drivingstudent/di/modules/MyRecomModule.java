/*
 * Keeps the recommendation view given to the constructor and supplies it as the IMyRecomView
 * binding, under the PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyRecomView;

import dagger.Module;
import dagger.Provides;

@Module
public class MyRecomModule {
    private IMyRecomView iMyRecomView;

    public MyRecomModule(IMyRecomView iMyRecomView) {
        this.iMyRecomView = iMyRecomView;
    }

    @Provides @PerActivity
    IMyRecomView getiMyRecomView() {
        return iMyRecomView;
    }
}
