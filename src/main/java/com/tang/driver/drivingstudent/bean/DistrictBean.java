/*
 * Holds a district's numeric id and name, with no link to a city.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * A district from assets/district.json.
 */
public class DistrictBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
