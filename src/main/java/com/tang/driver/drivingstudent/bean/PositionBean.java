/*
 * Read-only holder for a training ground: coordinates as doubles, region ids as strings and a
 * display name, exposed through getters only.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * The training ground of a coach order. The ids are shown as sent.
 */
public class PositionBean {
    /**
     * Latitude and longitude are doubles here, wider than the floats UserBean uses for the same
     * values.
     */
    private double latitude;
    private double longitude;
    private String province_id;
    private String city_id;
    private String district_id;
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getName() {
        return name;
    }
}
