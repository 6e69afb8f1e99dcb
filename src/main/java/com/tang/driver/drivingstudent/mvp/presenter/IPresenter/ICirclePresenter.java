/*
 * Declares the calls for a paged list of posts: first load, refresh, load more, delete by path and
 * position, praise toggle, and commenting. All return void.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface ICirclePresenter {
    void getCircleDatas();
    void refreshData(int pageNum);
    void loadMore(int pageNum);
    void deleteCircle(String path, int position);
    void zanAction(int position, boolean isPraise);
    void comComment(int contentId, String info);
}
