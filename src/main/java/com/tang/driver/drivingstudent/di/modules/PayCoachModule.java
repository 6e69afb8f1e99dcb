/*
 * Keeps the coach payment view given to the constructor and supplies it as the IPayCoachView
 * binding, under the PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IPayCoachView;

import dagger.Module;
import dagger.Provides;

@Module
public class PayCoachModule {
    private IPayCoachView iPayCoachView;

    public PayCoachModule(IPayCoachView iPayCoachView) {
        this.iPayCoachView = iPayCoachView;
    }

    @Provides @PerActivity
    IPayCoachView getiPayCoachView() {
        return iPayCoachView;
    }
}
