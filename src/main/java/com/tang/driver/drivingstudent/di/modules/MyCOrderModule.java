/*
 * Keeps the order view given to the constructor and supplies it as the IMCOrderView binding, under
 * the PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IMCOrderView;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCOrderModule {
    private IMCOrderView iMCOrderView;

    public MyCOrderModule(IMCOrderView iMCOrderView) {
        this.iMCOrderView = iMCOrderView;
    }

    @Provides @PerActivity
    IMCOrderView getImcOrderView() {
        return iMCOrderView;
    }
}
