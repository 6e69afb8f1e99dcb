/*
 * Receives OrderCommentBean lists. getCommentList adds an int total, and loadMore passes only the
 * list. It also has progress and completion callbacks.
 */
package com.tang.driver.drivingstudent.mvp.view.IView;

import com.tang.driver.drivingstudent.bean.OrderCommentBean;

import java.util.List;

public interface IMyCommView {
    void showProgress(int progress);
    void getCommentList(List<OrderCommentBean> data,int total);
    void loadMore(List<OrderCommentBean> data);
    void complete();
}
