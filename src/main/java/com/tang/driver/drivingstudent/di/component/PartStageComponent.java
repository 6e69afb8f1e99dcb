/*
 * Declares a fragment-scoped Dagger component that injects PartnerStageFragment using
 * PartStageModule and AppComponent.
 */
package com.tang.driver.drivingstudent.di.component;

import com.tang.driver.drivingstudent.di.modules.PartStageModule;
import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.subfragment.PartnerStageFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = PartStageModule.class)
public interface PartStageComponent {
    /**
     * The only method here; unlike its siblings, this component re-exposes nothing from
     * AppComponent.
     */
    void inject(PartnerStageFragment partnerStageFragment);
}
