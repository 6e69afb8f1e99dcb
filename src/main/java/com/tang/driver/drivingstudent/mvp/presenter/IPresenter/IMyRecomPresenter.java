/*
 * Declares initData with no parameters, and getData keyed by a store ID and a recommendId.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：我的推荐
 */
public interface IMyRecomPresenter {
    void getData(int storeId, int recommendId);
    void initData();
}
