/*
 * Read-only holder for the featured coach: user id, nickname, a score kept as text rather than a
 * number, and a list of photo URLs, all through getters only.
 */
package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * The star coach shown on the home header.
 */
public class StarCoachBean {
    private int user_id;
    private String nickname;
    private String score;
    private List<String> star_photo_url;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getScore() {
        return score;
    }

    public List<String> getStar_photo_url() {
        return star_photo_url;
    }
}
