/*
 * Pairs a view that shows one Aticle with a presenter that loads it from an integer r_id and then
 * calls showAriticle with the result.
 */
package com.tang.driver.drivingstudent.contract;

import com.tang.driver.drivingstudent.api.BaseContract;
import com.tang.driver.drivingstudent.bean.Aticle;

/**
 * 圈子 帖子详情
 */
public interface AriticleContract {
    interface View extends BaseContract.BaseView {
        void showAriticle(Aticle aticle);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAriticle(int r_id);
    }
}
