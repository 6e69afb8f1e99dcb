/*
 * Declares callbacks that receive one Aticle result, a Throwable failure, or a bare completion
 * signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.Aticle;

public interface IAticleListView {
    void onSuccess(Aticle result);
    void onError(Throwable throwable);
    void onCompleted();
}
