/*
 * Dagger module binding the IDeliverView given at construction as a @PerActivity dependency for
 * classes its component injects.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IDeliverView;

import dagger.Module;
import dagger.Provides;

@Module
public class DeliverActivityModule {
    private IDeliverView iDeliverView;

    public DeliverActivityModule(IDeliverView iDeliverView) {
        this.iDeliverView = iDeliverView;
    }

    @Provides @PerActivity
    IDeliverView getiDeliverView() {
        return iDeliverView;
    }
}
