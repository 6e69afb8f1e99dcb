/*
 * Declares cancelling an order by its ID, and loading or paging a coach order list.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IMCOrderPresenter {
    void cancelOrder(int orderId);
    void getCoachOrderList(int page);
    void loadMore(int page);
}
