/*
 * Module holding the comment view passed in at construction; getiDoCommentView returns that same
 * reference under the PerActivity scope.
 */
package com.tang.driver.drivingstudent.di.modules;

import com.tang.driver.drivingstudent.di.scopes.PerActivity;
import com.tang.driver.drivingstudent.mvp.view.IView.IDoCommentView;

import dagger.Module;
import dagger.Provides;

@Module
public class DoCommentModule {
    private IDoCommentView iDoCommentView;

    /**
     * Null is accepted here; the factory's get rejects it later.
     */
    public DoCommentModule(IDoCommentView iDoCommentView) {
        this.iDoCommentView = iDoCommentView;
    }

    @Provides @PerActivity
    IDoCommentView getiDoCommentView() {
        return iDoCommentView;
    }
}
