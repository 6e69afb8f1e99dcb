/*
 * Mutable holder for one branch. Unlike the read-only beans it has a setter for every field, so a
 * parser can build it field by field from a JSON object.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * A school branch (enroll/getstation), filled by hand from the JSON.
 */
public class StoreBean {
    /**
     * Integer id. The name, manager, address and telephone are plain strings, and none of the
     * setters checks its value.
     */
    private int id;
    private String name;
    private String manager;
    private String full_address;
    private String telephone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
