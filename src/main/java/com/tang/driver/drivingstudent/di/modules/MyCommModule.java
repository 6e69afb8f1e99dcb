/*
 * Keeps the comment list view given to the constructor and supplies it as the IMyCommView binding,
 * under the PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IMyCommView;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCommModule {
    private IMyCommView iMyCommView;

    public MyCommModule(IMyCommView iMyCommView) {
        this.iMyCommView = iMyCommView;
    }

    @Provides @PerActivity
    IMyCommView getiMyCommView() {
        return iMyCommView;
    }
}
