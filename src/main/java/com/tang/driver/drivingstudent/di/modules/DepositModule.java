/*
 * Module that stores the deposit view given to its constructor and provides it, under the
 * PerActivity scope, to components that use this module.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositView;

import dagger.Module;
import dagger.Provides;

@Module
public class DepositModule {
    private IDepositView iDepositView;

    public DepositModule(IDepositView iDepositView) {
        this.iDepositView = iDepositView;
    }

    @Provides @PerActivity
    IDepositView getiDepositView() {
        return iDepositView;
    }
}
