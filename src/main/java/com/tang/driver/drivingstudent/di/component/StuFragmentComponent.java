/*
 * Declares the @PerFragment Dagger graph that injects StudyFragment from StuFragmentModule and the
 * bindings AppComponent exposes.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.StuFragmentModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.StudyFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class,modules = StuFragmentModule.class)
public interface StuFragmentComponent {

    void inject(StudyFragment fragmentView);

    /**
     * Hands out a RetrofitManager from this graph to callers holding the component.
     */
    RetrofitManager getRetrofitManager();

}
