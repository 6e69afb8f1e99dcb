package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * A coach booking of the student (order/getordertrainer), shown in the subject 2 and 3 stages.
 */
public class CoachAppointBean {
    private int id;
    private int trainer_id;
    private String avatar;
    private String nickname;
    /**
     * "yyyy-MM-dd time" of the booked slot.
     */
    private String appointment;
    private int status;
    private boolean is_comment;
    private String mobile;
    /**
     * 2, 3 or 4.
     */
    private int subject;
    /**
     * Numeric text, the cost of one slot.
     */
    private String cost;
    private List<PositionBean> training_ground;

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

    public boolean isIs_comment() {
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

    public List<PositionBean> getTraining_ground() {
        return training_ground;
    }
}
