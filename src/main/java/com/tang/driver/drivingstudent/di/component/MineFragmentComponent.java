/*
 * Declares the fragment-scoped Dagger component for MineFragment. It depends on AppComponent, adds
 * bindings from MineFragmentModule and re-exposes the shared RetrofitManager.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.MineFragmentModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.MineFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = MineFragmentModule.class)
public interface MineFragmentComponent {

    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Fragment
    void inject(MineFragment mineFragment);
}
