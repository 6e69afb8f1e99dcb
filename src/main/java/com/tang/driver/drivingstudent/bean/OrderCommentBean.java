/*
 * Read-only holder for one comment row. It has private fields with getters only and no setters or
 * constructor, so its values can only arrive through reflective deserialization, and the object
 * stays unchanged afterwards.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * A comment the student wrote on a coach (user/usercomment).
 */
public class OrderCommentBean {
    private String avatar;
    private String nickname;
    private float score;
    private String created_at;
    private String content;
    private int subject;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public float getScore() {
        return score;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public int getSubject() {
        return subject;
    }
}
