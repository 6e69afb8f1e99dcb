package com.tang.driver.drivingstudent.bean;

/**
 * A city from assets/city_map.json. For a "市辖区" entry the province name is shown instead.
 */
public class CityBean {
    private int id;
    private String name;
    private String province;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
