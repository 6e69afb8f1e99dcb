package com.tang.driver.drivingstudent.bean;

/**
 * A slot picked on the booking grid: day row, slot column and its "date time" text.
 */
public class Chooser {
    private int positionX;
    private int positionY;
    private String timeStage;

    public int getPositionX() {
        return positionX;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public String getTimeStage() {
        return timeStage;
    }

    public void setTimeStage(String timeStage) {
        this.timeStage = timeStage;
    }
}
