/*
 * Read-only holder for an activity's id, name, discount amount and rule id, all kept as strings;
 * nothing in the class assigns the fields, so the getters return whatever was filled in from
 * outside.
 */
package com.fenronix.spring.api.bean;

public class ActivityBean {
    private String activity_id;
    private String ah_id;
    private String discount_amount;
    private String name;
    private String rule_id;

    public String getActivity_id() {
        return activity_id;
    }

    public String getAh_id() {
        return ah_id;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getName() {
        return name;
    }

    public String getRule_id() {
        return rule_id;
    }
}
