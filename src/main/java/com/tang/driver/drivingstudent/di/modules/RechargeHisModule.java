/*
 * Dagger module that supplies the IRechargeHisView given at construction to an @PerActivity-scoped
 * component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IRechargeHisView;

import dagger.Provides;

@dagger.Module
public class RechargeHisModule {

    private IRechargeHisView iRechargeHisView;

    /**
     * Keeps the reference as passed; a null view is caught only later, by the factory's null
     * check.
     */
    public RechargeHisModule(IRechargeHisView iRechargeHisView) {
        this.iRechargeHisView = iRechargeHisView;
    }

    @PerActivity
    @Provides
    IRechargeHisView getiRechargeHisView() {
        return iRechargeHisView;
    }

}
