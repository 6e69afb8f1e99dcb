/*
 * Holds a subject's exam booking: a status code, the exam address with its coordinates, and the
 * last update time. The coordinates are float, so they keep only about seven significant digits.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * Exam booking state of a subject (examination/getexaminationinfo "data").
 */
public class CoachExamBean {
    private int status;
    private String exam_address;
    private String updated_at;
    private float latitude;
    private float longitude;

    public int getStatus() {
        return status;
    }

    public String getExam_address() {
        return exam_address;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
