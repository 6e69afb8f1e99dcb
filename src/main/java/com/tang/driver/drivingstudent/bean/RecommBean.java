/*
 * Read-only holder for a recommendation page. pagecount and number describe the whole list, myinfo
 * carries the student's own created_at and dayadd values, and data holds this page's rows. All of
 * it is reached through getters only.
 */
package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * Reply of commission/recommendtrainee: one page of the people the student recommended, plus the
 * student's own summary.
 */
public class RecommBean {
    /**
     * Number of pages in the whole list, not the size of this page's data list.
     */
    private int pagecount;
    /**
     * Shown as "+number" in the header.
     */
    private int number;
    private MyinfoBean myinfo;
    private List<DataBean> data;

    public int getPagecount() {
        return pagecount;
    }

    public int getNumber() {
        return number;
    }

    public MyinfoBean getMyinfo() {
        return myinfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class MyinfoBean {
        private String created_at;
        private int dayadd;

        public String getCreated_at() {
            return created_at;
        }

        public int getDayadd() {
            return dayadd;
        }
    }

    /**
     * One recommended person's row. Its status arrives as a JSON boolean rather than as an int
     * code like the other status fields in these beans.
     */
    public static class DataBean {
        private String avatar;
        private String nickname;
        private String created_at;
        private boolean status;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
