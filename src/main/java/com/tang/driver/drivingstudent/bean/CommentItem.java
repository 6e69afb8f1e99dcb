package com.tang.driver.drivingstudent.bean;

/**
 * A comment under a circle post: its text and the commenter (only the nickname is set).
 */
public class CommentItem {
    private String content;
    private UserBean user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
