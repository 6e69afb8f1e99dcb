/*
 * Declares order cancelling, load-more with a maximum size, and making an exam appointment or
 * setting its status by order ID.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IStageFourFMPresenter {
    void cancelOrder(int orderId);
    void loadMore(int page, int maxSize);
    void makeExamAppointment(int orderId);
    void examAppointmentStatus(int orderId, int status);
}
