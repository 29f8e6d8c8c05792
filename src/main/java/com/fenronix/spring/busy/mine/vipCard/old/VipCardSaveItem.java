package com.fenronix.spring.busy.mine.vipCard.old;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The summary row above the coupons or the products of a VIP card: what the block saves.
 */
public class VipCardSaveItem implements MultiItemEntity {
    private final String title;
    private final String tips;
    private final String saveTitle;
    private final String saveAmount;
    private final int icon;

    public VipCardSaveItem(String title, String tips, String saveTitle, String saveAmount, int icon) {
        this.title = title;
        this.tips = tips;
        this.saveTitle = saveTitle;
        this.saveAmount = saveAmount;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public String getSaveTitle() {
        return saveTitle;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * 3 is the save row of VipCardAdapter.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
