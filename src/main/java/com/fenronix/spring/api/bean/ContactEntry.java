/*
 * Merchant and platform contact strings, made Serializable and shown in adapters as item type
 * 0x16.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ContactEntry implements MultiItemEntity, Serializable{

    /**
     * 商家
     */
    private String merchant;

    /**
     * 平台
     */
    private String platform;

    public String getMerchant() {
        return merchant;
    }

    public String getPlatform() {
        return platform;
    }

    @Override
    public int getItemType() {
        return 0x16;
    }
}
