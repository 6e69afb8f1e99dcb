package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.HomeFragmentModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.HomeFragment;

import dagger.Component;

/**
 * 首页Fragment组建
 */
@PerFragment
@Component(dependencies = AppComponent.class, modules = HomeFragmentModule.class)
public interface HomeFMComponent {
    //提供RestrofitManager实例
    RetrofitManager getRetrofitManager();

    //注入Fragment
    void inject(HomeFragment fragment);
}
