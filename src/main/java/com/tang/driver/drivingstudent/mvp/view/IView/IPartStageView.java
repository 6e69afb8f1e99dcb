/*
 * Receives one RecommBean through either loadMore or refresh, plus an argument-free error call and
 * a completion signal.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.RecommBean;

public interface IPartStageView {
    void loadMore(RecommBean result);
    void refresh(RecommBean result);
    void err();
    void complete();
}
