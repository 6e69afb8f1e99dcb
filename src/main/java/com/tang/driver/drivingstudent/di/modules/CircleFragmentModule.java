/*
 * Dagger module that puts the ICircleFragment given at construction into the graph, so classes
 * injected by the same component can depend on it.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.ICircleFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class CircleFragmentModule {
    private ICircleFragment iCircleFragment;

    public CircleFragmentModule(ICircleFragment iCircleFragment) {
        this.iCircleFragment = iCircleFragment;
    }
    /**
     * Returns the constructor argument unchanged; a null stored here fails in the provider's null
     * check.
     */
    @Provides @PerFragment
    ICircleFragment getiCircleFragment(){
        return iCircleFragment;
    }
}
