/*
 * Describes one customization card: its title, a short description, a drawable resource for its
 * background, and a type number that the form receives. It always reports item type 0, which the
 * adapter binds as a card.
 */
package com.fenronix.spring.busy.home.diy;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiyBean implements MultiItemEntity {
    private String title;
    private String desc;
    /**
     * A drawable resource id, which the adapter sets as the card's itemView background.
     */
    private int bgRes;

    public int getBgRes() {
        return bgRes;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The customization kind (1 or 2 in DIYFragment), which is passed to the form as the "type"
     * extra.
     */
    private int type;

    public int getType() {
        return type;
    }

    public DiyBean(String title, String desc, int bgRes, int type) {
        this.title = title;
        this.desc = desc;
        this.bgRes = bgRes;
        this.type = type;
    }
}
