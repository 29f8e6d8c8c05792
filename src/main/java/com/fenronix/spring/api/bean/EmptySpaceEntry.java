/*
 * Spacer row for a multi-item list at view type 1003, holding a background value and a height in
 * pixels. Its setters return this so calls can chain.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;

public class EmptySpaceEntry implements MultiItemEntity {

    private int bgRes;
    private int lineHeight;

    public EmptySpaceEntry() {
        bgRes = -1;
        // Converts 10dp to pixels with the application's density, and the cast truncates: density
        // 2.625 gives 26.25, stored as 26. Needs BApplication.getInstance() to be available.
        lineHeight = (int) DensityUtils.dp2px(BApplication.getInstance(), 10f);
    }

    /**
     * Takes both values as given, with no dp conversion.
     */
    public EmptySpaceEntry(int bgRes, int lineHeight) {
        this.bgRes = bgRes;
        this.lineHeight = lineHeight;
    }

    public int getBgRes() {
        return bgRes;
    }

    public EmptySpaceEntry setBgResColor(int bgRes) {
        this.bgRes = bgRes;
        return this;
    }

    public EmptySpaceEntry setHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    @Override
    public int getItemType() {
        return 1003;
    }

    public int getLineHeight() {
        return lineHeight;
    }
}
