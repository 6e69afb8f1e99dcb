/*
 * Keeps the income view given to the constructor and supplies it as the IIncomeView binding, under
 * the PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IIncomeView;

import dagger.Module;
import dagger.Provides;

@Module
public class IncomeModule {
    private IIncomeView iIncomeView;

    public IncomeModule(IIncomeView iIncomeView) {
        this.iIncomeView = iIncomeView;
    }

    @Provides @PerActivity
    IIncomeView getiIncomeView() {
        return iIncomeView;
    }
}
