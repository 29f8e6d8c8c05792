/*
 * Builder fills one GradientDrawable in place, and each setter returns the builder. build returns
 * that same drawable, so two calls to build share one instance.
 */
package com.fenronix.library.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenronix.library.util.DensityUtils;

/**
 * Builds a rounded rectangle background; sizes are in dp.
 */
public class GradientDrawableCreator {

    public static class Builder {
        private final GradientDrawable drawable = new GradientDrawable();

        public Builder radius(int radiusDp) {
            drawable.setCornerRadius(DensityUtils.dp2px(radiusDp));
            return this;
        }

        public Builder solidColor(String color) {
            drawable.setColor(Color.parseColor(color));
            return this;
        }

        public Builder stroke(int widthDp, int color) {
            // Only the width is converted from dp; the color is an int, unlike solidColor's
            // string.
            drawable.setStroke((int) DensityUtils.dp2px(widthDp), color);
            return this;
        }

        public GradientDrawable build() {
            return drawable;
        }
    }
}
