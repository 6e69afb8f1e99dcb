/*
 * Dagger module binding the IDepositHisView given at construction as a @PerActivity dependency for
 * classes its component injects.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositHisView;

import dagger.Module;
import dagger.Provides;

@Module
public class DepositHisModule {
    private IDepositHisView iDepositHisView;

    public DepositHisModule(IDepositHisView iDepositHisView) {
        this.iDepositHisView = iDepositHisView;
    }

    @Provides @PerActivity
    IDepositHisView getiDepositHisView() {
        return iDepositHisView;
    }


}
