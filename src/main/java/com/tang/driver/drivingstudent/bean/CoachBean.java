/*
 * Carries one coach's profile: identity, gender and age, verification, rating, distance, shuttle
 * details, the two charges, cars, licence, seniority, profile text, order and comment counts,
 * photos and a nested list of training grounds. There are only getters and no constructor. Values
 * can therefore only be filled reflectively by field name, so the snake_case field names have to
 * match the keys in the reply. TrainingGroundBean follows the same pattern for each ground.
 */
package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * A coach, from user/neartrainer, trainer/alltrainerlist and trainer/trainerinfo.
 */
public class CoachBean {
    private int id;
    private int user_id;
    private String nickname;
    private String avatar;
    /**
     * "male" or "female".
     */
    private String gender;
    private int age;
    /**
     * 2 means verified.
     */
    private int authenticate;
    /**
     * Numeric text such as "4.5"; callers parse it with Float.valueOf.
     */
    private String score;
    /**
     * In metres.
     */
    private double distance;
    private boolean shuttle;
    /**
     * In km.
     */
    private String shuttle_distance;
    private double charges_two;
    private double charges_three;
    private String cars;
    private String license;
    private int seniority;
    private String profile;
    private int order_num;
    private int comment_num;
    private List<String> photos;
    /**
     * Uses the nested TrainingGroundBean with string ids, unlike CoachAppointBean, whose grounds
     * are PositionBean.
     */
    private List<TrainingGroundBean> training_ground;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    /**
     * Returned as text. Float.valueOf throws NullPointerException on null and
     * NumberFormatException on non-numeric text, so a caller that parses it has to handle both.
     */
    public String getScore() {
        return score;
    }

    /**
     * Distance is a number in metres, while shuttle_distance is text in kilometres. Comparing them
     * needs parsing and a factor of 1000: for example, 2500 m against "3" km becomes 2.5 against
     * 3.
     */
    public double getDistance() {
        return distance;
    }

    public boolean isShuttle() {
        return shuttle;
    }

    public String getShuttle_distance() {
        return shuttle_distance;
    }

    public double getCharges_two() {
        return charges_two;
    }

    public double getCharges_three() {
        return charges_three;
    }

    public String getCars() {
        return cars;
    }

    public String getLicense() {
        return license;
    }

    public int getSeniority() {
        return seniority;
    }

    public String getProfile() {
        return profile;
    }

    public int getOrder_num() {
        return order_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<TrainingGroundBean> getTraining_ground() {
        return training_ground;
    }

    /**
     * One training ground of the coach; the ids are shown as sent.
     */
    public static class TrainingGroundBean {
        /**
         * These ids are strings, while CityBean and DistrictBean use int ids, so matching them
         * requires parsing.
         */
        private String province_id;
        private String city_id;
        private String district_id;
        private String name;

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public String getName() {
            return name;
        }
    }
}
