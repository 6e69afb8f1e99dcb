/*
 * Declares the same six calls as IStageFiveFMPresenter: history init and reset, exam appointment,
 * appointment lookup, and two downloads that each take a path.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenter;

public interface IStageTwoFMPresenter {
    void initHisData();

    void resetData();

    void appointmentExam(int authSubjectId);

    void downloadSubject1(String path, String name);

    void getAppointment(int orderId);

    void downloadExam(String path, String sfzmhmppg);
}
