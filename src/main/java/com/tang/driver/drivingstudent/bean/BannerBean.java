package com.tang.driver.drivingstudent.bean;

/**
 * One home banner. link_url may be null, in which case a tap opens nothing.
 */
public class BannerBean {
    private String image_url;
    private String link_url;

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }
}
