/*
 * Base for card right scene items, giving the rule id, the rule name as the scene and the name as
 * the title; rule_type has no getter.
 */
package com.fenronix.spring.api.bean;

public class CardRightScene {

    private String name;
    private String rule_id;
    private String rule_name;
    private String rule_type;

    public String getRuleId() {
        return rule_id;
    }

    public String getScene() {
        return rule_name;
    }

    public String getTitle() {
        return name;
    }
}
