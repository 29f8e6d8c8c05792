/*
 * Rule set for a rights card: each suit_* field is a Temp, which adds a typed content list to
 * CardRightScene, with elements of String, Category or Poeple; used_time is a UsedLog. Getters
 * rename fields, so for example getAdaptPeople returns suit_crowd.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class RightsCardsDiscount {

    private Temp<String> suit_date;
    private Temp<Category> suit_discount;
    private Temp<String> suit_people;
    private Temp<String> suit_sex;
    private Temp<Poeple> suit_crowd;
    private UsedLog used_time;

    public Temp<String> getAdaptDate() {
        return suit_date;
    }

    public Temp<Category> getDiscounts() {
        return suit_discount;
    }

    public Temp<String> getAdaptPeopleSize() {
        return suit_people;
    }

    public Temp<String> getAdaptGender() {
        return suit_sex;
    }

    public Temp<Poeple> getAdaptPeople() {
        return suit_crowd;
    }

    public UsedLog getUsedLog() {
        return used_time;
    }

    /**
     * Generic wrapper that reuses CardRightScene for every rule section and varies only the
     * element type of its list.
     */
    public static class Temp<T> extends CardRightScene {

        private ArrayList<T> content;

        public ArrayList<T> getList() {
            return content;
        }

    }

    public static class Discount {
        private String max;
        private String min;
        private double discount;

        /**
         * Joins min and max with "~" only when both are non-empty, then appends a fixed suffix
         * only if something was written: min "3" with max "5" gives "3~5" plus the suffix; max "5"
         * alone gives "5" plus the suffix; both empty gives "".
         */
        public String getLabel() {
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(min)) {
                buffer.append(min);
            }
            if (!TextUtils.isEmpty(max)) {
                if (buffer.length() > 0)
                    buffer.append("~");
                buffer.append(max);
            }
            if (buffer.length() > 0)
                buffer.append("次");
            return buffer.toString();
        }

        /**
         * Multiplies the fraction by ten and relies on double-to-string conversion, so a discount
         * of 0.8 becomes "8.0" before the suffix, and an unset discount gives "0.0".
         */
        public String getDesc() {
            return discount * 10 + "折";
        }
    }

    public static class Category {
        private String name;
        private ArrayList<Discount> discount_str;

        public String getName() {
            return name;
        }

        public ArrayList<Discount> getList() {
            return discount_str;
        }
    }

    public static class Poeple {
        private String name;
        private String age;

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }
    }

    public static class UsedLog {
        private String name;
        private String use_num;
        private ArrayList<String> content;

        public String getName() {
            return name;
        }

        public String getUseNum() {
            return use_num;
        }

        public ArrayList<String> getLogs() {
            return content;
        }

    }
}
