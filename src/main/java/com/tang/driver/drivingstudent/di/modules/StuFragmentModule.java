/*
 * Dagger module that hands the component the IStuFragmentView it was constructed with.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IStuFragmentView;

import dagger.Provides;

@dagger.Module
public class StuFragmentModule {
    IStuFragmentView iStuFragmentView;

    public StuFragmentModule(IStuFragmentView iStuFragmentView) {
        this.iStuFragmentView = iStuFragmentView;
    }

    /**
     * PerFragment scoping lets a component of that scope cache and reuse one provided view.
     */
    @PerFragment
    @Provides
    IStuFragmentView getiStuFragmentView() {
        return this.iStuFragmentView;
    }
}
