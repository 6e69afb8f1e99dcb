/*
 * Declares the @PerActivity Dagger graph for UpdatePassActivity, combining UpdatePassModule with
 * AppComponent's exposed bindings.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.UpdatePassModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.UpdatePassActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = UpdatePassModule.class)
public interface UpdatePassComponent {

    void inject(UpdatePassActivity activity);

    /**
     * Lets holders of the component fetch a RetrofitManager directly rather than through an
     * injected field.
     */
    RetrofitManager getRetrofitManager();

}
