/*
 * Holds the logged-in user's account, profile, wallet and location. Only some fields have setters:
 * nickname, avatar, gender, address, wallet, longitude and latitude can be changed in place before
 * the object is written back. The id, both tokens, mobile, invite code and region ids stay as
 * received.
 */
package com.tang.driver.drivingstudent.bean;

/**
 * The logged-in user, as sent by user/login ("user") and user/register. Written back with Gson to
 * user_info.json, so every field here survives the round trip.
 */
public class UserBean {
    private int id;
    /**
     * No setter, so this value, like cloud_token, changes only when the whole object is replaced.
     */
    private String access_token;
    /**
     * RongCloud IM token.
     */
    private String cloud_token;
    private String nickname;
    private String avatar;
    private String mobile;
    private String invite_code;
    private String address;
    private String gender;
    /**
     * Balance held as a float, so decimal amounts keep only float precision; setWallet overwrites
     * it without any range check.
     */
    private float wallet;
    /**
     * Coordinates are floats here, narrower than the doubles in PositionBean.
     */
    private float longitude;
    private float latitude;
    /**
     * Region ids are ints here, while PositionBean keeps its ids as strings.
     */
    private int province_id;
    private int city_id;
    private int district_id;

    public int getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCloud_token() {
        return cloud_token;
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

    public String getMobile() {
        return mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getWallet() {
        return wallet;
    }

    public void setWallet(float wallet) {
        this.wallet = wallet;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }
}
