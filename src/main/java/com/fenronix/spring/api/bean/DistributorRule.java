/*
 * Holds distributor rule data: getRule returns the join_retail_agreement text and getShareImg
 * returns the retail_share_img_url value, both unchanged.
 */
package com.fenronix.spring.api.bean;

/**
 * 微店规则
 *
 */

public class DistributorRule {

    private String join_retail_agreement;
    private String retail_share_img_url;
    private String retail_invitation_img_url;

    public String getRule() {
        return join_retail_agreement;
    }

    public String getShareImg() {
        return retail_share_img_url;
    }
}
