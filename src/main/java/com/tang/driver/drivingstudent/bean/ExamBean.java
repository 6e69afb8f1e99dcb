package com.tang.driver.drivingstudent.bean;

/**
 * One question of the theory bank. Judge questions have item3 and item4 empty. mAnswer is the
 * option the student picked (1-4), present only in saved answer records.
 */
public class ExamBean {
    private int id;
    private String question;
    private String item1;
    private String item2;
    private String item3;
    private String item4;
    /**
     * The right option, 1-4.
     */
    private int answer;
    private String explains;
    private String subject;
    private String model;
    private String image;
    private int mAnswer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getItem1() {
        return item1;
    }

    public String getItem2() {
        return item2;
    }

    public String getItem3() {
        return item3;
    }

    public String getItem4() {
        return item4;
    }

    public int getAnswer() {
        return answer;
    }

    public String getExplains() {
        return explains;
    }

    public String getSubject() {
        return subject;
    }

    public String getModel() {
        return model;
    }

    public String getImage() {
        return image;
    }

    public int getmAnswer() {
        return mAnswer;
    }
}
