/*
 * Wraps the enrolment reply in a nested data object. That object holds the branch's name, full
 * address, package name, manager, telephone number and coordinates.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * Reply of enroll/enrollorder as read through DriverApi: the branch the student enrolled at.
 */
public class EnrollOrderBean {
    /**
     * Stays null when the reply has no data object, so any call through getData() needs a null
     * guard.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Branch name.
         */
        private String name;
        private String full_address;
        private String package_name;
        private String manager;
        private String telephone;
        /**
         * The coordinates are double, unlike CoachExamBean's float coordinates, so they keep their
         * full precision.
         */
        private double latitude;
        private double longitude;

        public String getName() {
            return name;
        }

        public String getFull_address() {
            return full_address;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getManager() {
            return manager;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
