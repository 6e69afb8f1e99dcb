/*
 * Ties a presenter that loads comments by a string id plus page and page_num to a view that
 * receives one CommentDetail per request through showmomentcomment.
 */
package com.tang.driver.drivingstudent.contract;

import com.tang.driver.drivingstudent.api.BaseContract;
import com.tang.driver.drivingstudent.bean.CommentDetail;

/**
 * 圈子评论详情
 */
public interface CommentDetailContract {
    interface View extends BaseContract.BaseView {
        void showmomentcomment(CommentDetail commentDetails);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getmomentcomment(String id ,int page,int page_num);
    }
}
