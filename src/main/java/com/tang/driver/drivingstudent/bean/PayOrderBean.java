package com.tang.driver.drivingstudent.bean;

/**
 * Alipay order from user/recharge (type 1): the signed order string for PayTask.
 */
public class PayOrderBean {
    private String orderinfo;

    public String getOrderinfo() {
        return orderinfo;
    }
}
