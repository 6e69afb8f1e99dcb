package com.tang.driver.drivingstudent.bean;

/**
 * A bank card the student saved locally (in "<mobile>.json", key "banks").
 */
public class BankBean {
    /**
     * Account holder.
     */
    private String name;
    private String bankName;
    /**
     * Card number.
     */
    private String backNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBackNum() {
        return backNum;
    }

    public void setBackNum(String backNum) {
        this.backNum = backNum;
    }
}
