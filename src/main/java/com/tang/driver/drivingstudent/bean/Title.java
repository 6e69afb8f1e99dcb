package com.tang.driver.drivingstudent.bean;

/**
 * Share text kept as JSON in a system parameter value.
 */
public class Title {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
