/*
 * Dagger module that gives a component the IPersonalSetView passed to its constructor, bound under
 * the @PerActivity scope.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IPersonalSetView;

import dagger.Provides;

@dagger.Module
public class PersonalSetModule {

    private IPersonalSetView iPersonalSetView;

    /**
     * The view is stored as given; a null here makes
     * PersonalSetModule_GetiPersonalSetViewFactory.get throw.
     */
    public PersonalSetModule(IPersonalSetView iPersonalSetView) {
        this.iPersonalSetView = iPersonalSetView;
    }

    @PerActivity
    @Provides
    IPersonalSetView getiPersonalSetView() {
        return iPersonalSetView;
    }
}
