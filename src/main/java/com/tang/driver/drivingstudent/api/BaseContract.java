/*
 * Declares the presenter contract for binding and unbinding a view, and the base view's error and
 * completion callbacks.
 */
package com.tang.driver.drivingstudent.api;

/**
 * 职责：
 * 1. 视图接口
 * 2. 表示层接口
 *
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);        //绑定 view

        void detachView();              //解绑
    }

    interface BaseView
    {
        void showError(Throwable e);

        void complete();
    }
}
