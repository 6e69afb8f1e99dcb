/*
 * Holds one coach review: the reviewer's avatar and nickname, an anonymous flag, a score, the
 * text, and its creation and update times. All fields are read-only.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * One comment on a coach, from trainer/trainercommentlist.
 */
public class CommentsBean {
    private String avatar;
    private String nickname;
    /**
     * 1 hides the commenter's name.
     */
    private int anonymous;
    /**
     * A float here, while CoachBean keeps its score as text.
     */
    private float score;
    private String content;
    private String created_at;
    private String updated_at;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
