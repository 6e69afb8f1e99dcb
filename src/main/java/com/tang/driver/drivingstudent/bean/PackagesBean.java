/*
 * Read-only holder for the region package reply: an outer object holding a list of DataBean
 * entries, each describing one package by name, price, description, introduce text and type,
 * through getters only.
 */
package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * Reply of enroll/get-region-package-v1 (DriverApi).
 */
public class PackagesBean {
    /**
     * Never initialised here, so it stays null when the reply omits the list; callers must allow
     * for that before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Text, passed on as a String extra and parsed with Double.parseDouble.
         */
        private String price;
        private String description;
        /**
         * HTML.
         */
        private String introduce;
        /**
         * 1 to 3.
         */
        private int type;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getType() {
            return type;
        }
    }
}
