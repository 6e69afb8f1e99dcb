/*
 * Supplies IMeetCoachView by calling MeetCoachModule.getiMeetCoachView on each get. A null result
 * makes Preconditions.checkNotNull throw a NullPointerException with the given message. create
 * only wraps the constructor, whose assert rejects a null module only when assertions are enabled.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.mvp.view.IView.IMeetCoachView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetCoachModule_GetiMeetCoachViewFactory implements Factory<IMeetCoachView> {
  private final MeetCoachModule module;

  public MeetCoachModule_GetiMeetCoachViewFactory(MeetCoachModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMeetCoachView get() {
    return Preconditions.checkNotNull(
        module.getiMeetCoachView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMeetCoachView> create(MeetCoachModule module) {
    return new MeetCoachModule_GetiMeetCoachViewFactory(module);
  }
}
