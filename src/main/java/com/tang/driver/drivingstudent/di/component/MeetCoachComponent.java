/*
 * Declares the activity-scoped Dagger component for MeetCoachActivity. It combines
 * MeetCoachModule's bindings with those of AppComponent and re-exposes RetrofitManager to callers.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.MeetCoachModule;
import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.activity.MeetCoachActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MeetCoachModule.class)
public interface MeetCoachComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Activity
    void inject(MeetCoachActivity meetCoachActivity);
}
