package com.tang.driver.drivingstudent.bean;

/**
 * The "data" object of enroll/enrollorder. enroll_status: 0 unpaid, 1 paid, -1/-2 details to redo.
 */
public class RegisterOrderBean {
    private int enroll_id;
    private int enroll_status;
    private int station_id;
    private String telephone;

    public int getEnroll_id() {
        return enroll_id;
    }

    public int getEnroll_status() {
        return enroll_status;
    }

    public int getStation_id() {
        return station_id;
    }

    public String getTelephone() {
        return telephone;
    }
}
