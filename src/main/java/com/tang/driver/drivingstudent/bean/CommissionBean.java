package com.tang.driver.drivingstudent.bean;

/**
 * One commission entry (commission/commissiondetail) or commission withdrawal
 * (commission/comwithdrawal; status 1 under review, 2 done).
 */
public class CommissionBean {
    private String nickname;
    private String amount;
    private String created_at;
    private int status;

    public String getNickname() {
        return nickname;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }
}
