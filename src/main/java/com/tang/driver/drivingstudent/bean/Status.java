/*
 * Read-only wrapper around the single integer status code of the login log reply.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * Reply of user/loginlog.
 */
public class Status {
    private int status;

    public int getStatus() {
        return status;
    }
}
