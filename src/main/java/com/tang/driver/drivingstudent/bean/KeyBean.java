package com.tang.driver.drivingstudent.bean;

/**
 * One system parameter from user/systemparams: a code such as "enroll_fee" and its text value.
 */
public class KeyBean {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
