/*
 * Module that keeps the IForgetPassView given at construction and returns it through a provides
 * method under the PerActivity scope.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IForgetPassView;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgetPassModule {
    private IForgetPassView iForgetPassView;

    public ForgetPassModule(IForgetPassView iForgetPassView) {
        this.iForgetPassView = iForgetPassView;
    }

    /**
     * Package-private, so code outside this package, including the factory, reaches it only from
     * within this package.
     */
    @Provides @PerActivity
    IForgetPassView getiForgetPassView() {
        return iForgetPassView;
    }
}
