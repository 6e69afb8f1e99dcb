package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * Reply of article/list (DriverApi): one page of notices.
 */
public class Aticle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * HTML body of the notice.
         */
        private String content;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
