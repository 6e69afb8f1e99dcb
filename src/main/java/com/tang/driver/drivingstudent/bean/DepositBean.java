package com.tang.driver.drivingstudent.bean;

/**
 * One wallet entry (user-account/accountflow, withdrawal, userincome).
 */
public class DepositBean {
    private int id;
    private String amount;
    private String created_at;
    private int status;
    /**
     * Channel: 支付宝, 微信, 银行卡 or 余额.
     */
    private String source;
    /**
     * What the entry was, e.g. 充值, 提现, 报名费, 约教练, 佣金.
     */
    private String remark;

    public int getId() {
        return id;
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

    public String getSource() {
        return source;
    }

    public String getRemark() {
        return remark;
    }
}
