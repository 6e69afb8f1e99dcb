/*
 * Keeps the fragment view given to the constructor and supplies it as the IMineFragment binding,
 * under the PerFragment scope annotation rather than the activity one.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IMineFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class MineFragmentModule {
    private IMineFragment iMineFragment;

    public MineFragmentModule(IMineFragment iMineFragment) {
        this.iMineFragment = iMineFragment;
    }

    @Provides @PerFragment
    IMineFragment getiMineFragment() {
        return iMineFragment;
    }
}
