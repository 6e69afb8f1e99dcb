/*
 * Keeps the partner view given to the constructor and supplies it as the IPartnerView binding,
 * under the PerFragment scope annotation rather than the activity one.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerFragment;
import com.tang.driver.drivingstudent.mvp.view.IView.IPartnerView;

import dagger.Module;
import dagger.Provides;

@Module
public class PartnerFModule {
    private IPartnerView iPartnerView;

    public PartnerFModule(IPartnerView iPartnerView) {
        this.iPartnerView = iPartnerView;
    }

    @Provides @PerFragment
    IPartnerView getiPartnerView() {
        return iPartnerView;
    }
}
