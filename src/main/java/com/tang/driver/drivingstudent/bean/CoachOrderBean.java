package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * A coach order in "my coach orders" (user/myordertrainer). Gson fills the plain fields; the
 * training grounds are set by hand, so the field is not named after the "training_ground" key.
 */
public class CoachOrderBean {
    private int id;
    private int trainer_id;
    private String avatar;
    private String nickname;
    private String appointment;
    private int status;
    private boolean is_comment;
    private String mobile;
    private int subject;
    private String cost;
    private List<PositionBean> trainingGround;

    public int getId() {
        return id;
    }

    public int getTrainer_id() {
        return trainer_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAppointment() {
        return appointment;
    }

    public int getStatus() {
        return status;
    }

    public boolean is_comment() {
        return is_comment;
    }

    public void setIs_comment(boolean is_comment) {
        this.is_comment = is_comment;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSubject() {
        return subject;
    }

    public String getCost() {
        return cost;
    }

    public List<PositionBean> getTrainingGround() {
        return trainingGround;
    }

    public void setTrainingGround(List<PositionBean> trainingGround) {
        this.trainingGround = trainingGround;
    }
}
