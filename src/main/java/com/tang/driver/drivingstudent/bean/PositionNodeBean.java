/*
 * Read-only id and name pair for one province entry, with getters only and no setters.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * A province from assets/province_map.json.
 */
public class PositionNodeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
