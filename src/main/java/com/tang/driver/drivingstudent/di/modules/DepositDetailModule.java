/*
 * Dagger module that binds the IDepositDetailView passed to its constructor, scoped @PerActivity,
 * for classes injected by the same component.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IDepositDetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class DepositDetailModule {
    private IDepositDetailView iDepositDetailView;

    public DepositDetailModule(IDepositDetailView iDepositDetailView) {
        this.iDepositDetailView = iDepositDetailView;
    }

    @PerActivity
    @Provides
    IDepositDetailView getiDepositDetailView() {
        return iDepositDetailView;
    }


}
