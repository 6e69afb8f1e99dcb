/*
 * A mutable data holder with one private field per value, each reached through a plain getter and
 * setter that add no checks or conversion. Most values are kept as String, so callers must parse
 * them before doing any arithmetic. Only trainee_id is an int and only recommend is a float.
 * Nothing is validated, so whatever a setter receives is stored as given.
 */
package com.tang.driver.drivingstudent.bean;

public class UserPartnerBean {
    /**
     * Defaults to 0 until setTrainee_id is called.
     */
    private int trainee_id;
    private String recommender;
    /**
     * Kept as text rather than a number, so it is null until set and must be parsed by any caller
     * that needs to compute with it.
     */
    private String tixian_num;
    private String commission_num;
    private String recommend_num;
    /**
     * The only floating-point field; it defaults to 0.0f when never set.
     */
    private float recommend;
    private String nickname;
    private String avatar;
    /**
     * This field and the five String fields after it start as null, and their getters return null
     * until the matching setter runs.
     */
    private String unconfirmed;
    private String cashed;
    private String invalid;
    private String applying;
    private String available;
    private String total;

    public int getTrainee_id() {
        return trainee_id;
    }

    public void setTrainee_id(int trainee_id) {
        this.trainee_id = trainee_id;
    }

    public String getRecommender() {
        return recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public String getTixian_num() {
        return tixian_num;
    }

    public void setTixian_num(String tixian_num) {
        this.tixian_num = tixian_num;
    }

    public String getCommission_num() {
        return commission_num;
    }

    public void setCommission_num(String commission_num) {
        this.commission_num = commission_num;
    }

    public String getRecommend_num() {
        return recommend_num;
    }

    public void setRecommend_num(String recommend_num) {
        this.recommend_num = recommend_num;
    }

    public float getRecommend() {
        return recommend;
    }

    public void setRecommend(float recommend) {
        this.recommend = recommend;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUnconfirmed() {
        return unconfirmed;
    }

    public void setUnconfirmed(String unconfirmed) {
        this.unconfirmed = unconfirmed;
    }

    public String getCashed() {
        return cashed;
    }

    public void setCashed(String cashed) {
        this.cashed = cashed;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getApplying() {
        return applying;
    }

    public void setApplying(String applying) {
        this.applying = applying;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
