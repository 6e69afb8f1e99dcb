/*
 * Holds one page of a comment reply: pagecount as sent, and the entries. Each entry has the
 * commenter's avatar and nickname, the text and its creation time. All fields are read-only.
 */
package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * Reply of moment/momentcomment (DriverApi): one page of comments on a circle post.
 */
public class CommentDetail {
    private int pagecount;
    /**
     * Nothing initializes this list, so it stays null when the reply has no data key.
     */
    private List<DataBean> data;

    public int getPagecount() {
        return pagecount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String nickname;
        private String content;
        private String created_at;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
