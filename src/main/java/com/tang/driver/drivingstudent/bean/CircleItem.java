/*
 * Holds one post of the circle feed: the author's id, type, nickname and avatar, the text and
 * time, the photos, the users who liked it and the comments. It also has two flags, is_zan and
 * expand. Every field is set one by one through setters. favoraters and comments start as empty
 * lists so that hasFavort and hasComment can call isEmpty with no null check.
 */
package com.tang.driver.drivingstudent.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle post, filled by hand from moment/homemoment.
 */
public class CircleItem {
    private int id;
    private int user_id;
    /**
     * "trainer" or "trainee".
     */
    private String type;
    private String content;
    private String created_at;
    private String nickname;
    /**
     * Avatar URL of the author.
     */
    private String header;
    private int status;
    /**
     * Has a setter but no getter in this class.
     */
    private List<String> thumbs;
    /**
     * Unlike thumbs, these are readable through getImages.
     */
    private List<PhotoInfo> images;
    private List<UserBean> favoraters = new ArrayList<>();
    /**
     * Never null: a comment written on the screen is added to it directly.
     */
    private List<CommentItem> comments = new ArrayList<>();
    private boolean is_zan;
    /**
     * Whether the text is shown in full.
     */
    private boolean expand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public List<PhotoInfo> getImages() {
        return images;
    }

    public void setImages(List<PhotoInfo> images) {
        this.images = images;
    }

    /**
     * Returns the live list, so adding a user here changes what hasFavort reports.
     */
    public List<UserBean> getFavoraters() {
        return favoraters;
    }

    /**
     * Safe from null because favoraters is initialized and has no setter.
     */
    public boolean hasFavort() {
        return !favoraters.isEmpty();
    }

    /**
     * Returns the live list, so appending a comment here updates the post directly.
     */
    public List<CommentItem> getComments() {
        return comments;
    }

    /**
     * Replaces the list object itself, so callers must pass a non-null list; otherwise hasComment
     * throws NullPointerException.
     */
    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    public boolean hasComment() {
        return !comments.isEmpty();
    }

    public boolean is_zan() {
        return is_zan;
    }

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
