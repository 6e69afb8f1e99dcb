/*
 * Declares only a no-argument completion callback.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface IStuFragmentView {
    void complete();
}
