/*
 * Serializable result of a promotion help action, carrying the SKU id, the help id and amount, and
 * the reward id and amount as strings that are read only through getters.
 */
package com.fenronix.spring.api.bean.v3;

import java.io.Serializable;

public class PromotionResultBean implements Serializable {
    private String sku_id;
    private String help_id;
    private String help_amount;
    private String reward_amount;
    private String reward_id;

    public String getSku_id() {
        return sku_id;
    }

    public String getHelp_id() {
        return help_id;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public String getReward_id() {
        return reward_id;
    }

    public String getHelp_amount() {
        return help_amount;
    }
}
