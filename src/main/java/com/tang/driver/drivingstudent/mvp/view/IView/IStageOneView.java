/*
 * Declares a single callback that receives a float bond value, matching initData in
 * IRegDetailView.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

public interface IStageOneView {
    void initData(float bond);
}
