/*
 * Declares the fragment-scoped Dagger component for PartnerFragment. It depends on AppComponent,
 * takes bindings from PartnerFModule and re-exposes the shared RetrofitManager.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.PartnerFModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.view.PartnerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = PartnerFModule.class)
public interface PartnerFComponent {
    //注入所需dependencies提供的类
    RetrofitManager getRetrofitManager();

    //注入Fragment
    void inject(PartnerFragment partnerFragment);
}
