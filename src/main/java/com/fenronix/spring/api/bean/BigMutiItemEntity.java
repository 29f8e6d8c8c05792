/*
 * List item whose view type switches between BIG (10) and 0.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BigMutiItemEntity implements MultiItemEntity {
    public static final int BIG = 10;
    /**
     * Holds 0 until changeBigPicModel runs; each change method overwrites it.
     */
    private int type;

    public void changeBigPicModel() {
        type = BIG;
    }

    public void changeSmallPicModel() {
        type = 0;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
