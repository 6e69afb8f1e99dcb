/*
 * Declares the same four calls as IStageFourFMPresenter: cancel, paged load-more, and making an
 * exam appointment or setting its status.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IStageThreeFMPresenter {
    void cancelOrder(int orderId);
    void loadMore(int page, int maxSize);
    void makeExamAppointment(int orderId);
    void examAppointmentStatus(int orderId, int status);
}
