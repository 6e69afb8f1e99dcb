/*
 * Read-only holder for a WeChat pay reply: a status code plus a nested PayArrayBean whose string
 * fields carry the pay request parameters, all exposed through getters only.
 */
package com.tang.driver.drivingstudent.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order from enroll/entrypay (type 3) or user/recharge (type 2); pay_array holds the
 * PayReq fields.
 */
public class WXRecharge {
    private int status;
    /**
     * Null if the reply has no pay_array object, since nothing here initialises it.
     */
    private PayArrayBean pay_array;

    public int getStatus() {
        return status;
    }

    public PayArrayBean getPay_array() {
        return pay_array;
    }

    public static class PayArrayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a string, so the JSON value reaches the request field without any numeric
         * conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
