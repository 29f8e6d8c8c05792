package com.fenronix.spring.busy.mine.vipCard.old;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A product sold with the VIP card, listed after the coupons on the old VIP card page.
 */
@Keep
public class VipCardProduct implements MultiItemEntity {
    private String name;
    private String picture;
    private String price;
    private List<String> tags;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * 32 is the product row of VipCardAdapter.
     */
    @Override
    public int getItemType() {
        return 32;
    }
}
