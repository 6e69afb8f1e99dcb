/*
 * Declares a refresh with no parameters and paged loading by city. setDataByPage also receives the
 * total page count.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

/**
 * description ：首页
 */
public interface IHomeFMPresenter {
    void refresh();
    void getDatas(int pageNum, int pageSize, int cityId);
    void setDataByPage(int pageNum, int totalPage, int pageSize, int cityId);
}
