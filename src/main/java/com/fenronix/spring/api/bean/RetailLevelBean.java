/*
 * Pairs a UserInfo with a list of LevelBean entries, each holding image, name, level-up tip and
 * profit as strings. With no setters, fields stay null unless filled reflectively, for example by
 * deserialization.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class RetailLevelBean {

    private ArrayList<LevelBean> retail_describe;

    private UserInfo retail_info;

    public UserInfo getUserInfo() {
        return retail_info;
    }

    public ArrayList<LevelBean> getRetailDescribe() {
        return retail_describe;
    }

    public static class LevelBean {
        private String level_img;
        private String level_name;
        private String level_up_tip;
        private String profit;

        public String getLevel_img() {
            return level_img;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getLevel_up_tip() {
            return level_up_tip;
        }

        public String getProfit() {
            return profit;
        }

    }
}
