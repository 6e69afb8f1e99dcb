/*
 * Read-only holder for the package picker: an outer object wrapping a list of DataBean entries,
 * each giving one package's name, price, description, introduce text and type, through getters
 * only.
 */
package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * The packages offered in the registration details' package picker.
 */
public class PackageBean {
    /**
     * Nothing here initialises the list, so it stays null unless the source supplies one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String price;
        private String description;
        /**
         * HTML.
         */
        private String introduce;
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
