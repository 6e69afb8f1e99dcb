/*
 * Keeps the coach appointment view given to the constructor and supplies it as the IMeetCoachView
 * binding, under the PerActivity scope annotation.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IMeetCoachView;

import dagger.Module;
import dagger.Provides;

@Module
public class MeetCoachModule {
    private IMeetCoachView iMeetCoachView;

    public MeetCoachModule(IMeetCoachView iMeetCoachView) {
        this.iMeetCoachView = iMeetCoachView;
    }

    @Provides @PerActivity
    IMeetCoachView getiMeetCoachView() {
        return iMeetCoachView;
    }
}
