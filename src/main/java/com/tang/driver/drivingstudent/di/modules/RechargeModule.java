/*
 * Dagger module binding the IRechargeView passed to its constructor for a @PerActivity component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeView;

import dagger.Provides;

@dagger.Module
public class RechargeModule {

    private IRechargeView iRechargeView;

    /**
     * Stored unchanged; if it is null, RechargeModule_GetiRechargeViewFactory.get throws.
     */
    public RechargeModule(IRechargeView iRechargeView) {
        this.iRechargeView = iRechargeView;
    }

    @PerActivity
    @Provides
    IRechargeView getiRechargeView() {
        return iRechargeView;
    }
}
