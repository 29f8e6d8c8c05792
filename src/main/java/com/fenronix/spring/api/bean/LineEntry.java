/*
 * Describes a divider row of item type 1004 with a color and four padding values; setters return
 * this so calls can chain.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.spring.R;

public class LineEntry implements MultiItemEntity {
    private int bottom;
    private int left;
    /**
     * Read from application resources at construction, so BApplication.getInstance must return a
     * ready instance before any LineEntry is created.
     */
    private int lineColor = BApplication.getInstance().getResources().getColor(R.color.line_color);
    private int right;
    private int top;

    public int getLineBottom() {
        return this.bottom;
    }

    public int getLineColor() {
        return this.lineColor;
    }

    public int getLineLeft() {
        return this.left;
    }

    public int getLineRight() {
        return this.right;
    }

    public int getLineTop() {
        return this.top;
    }

    public LineEntry setLineColor(int color) {
        this.lineColor = color;
        return this;
    }

    /**
     * Arguments come in the order left, top, right, bottom; paddings that are never set stay 0.
     */
    public LineEntry setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    @Override
    public int getItemType() {
        return 1004;
    }
}
