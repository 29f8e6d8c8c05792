package com.fenronix.library.widget.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageTransformer Distinguish between the two pages before and after the page displayed at different sizes
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    /**
     * View center offset
     */
    public float offsetFactor;
    private float minScale;

    /**
     * @param offsetFactor View center offset
     */
    public ScalePageTransformer(float offsetFactor) {
        this.offsetFactor = offsetFactor;
        minScale = 0.7f;
    }

    /**
     * @param offsetFactor View center offset
     * @param minScale     Prop small size view scale:0~1
     */
    public ScalePageTransformer(float offsetFactor, float minScale) {
        this.offsetFactor = offsetFactor;
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        ViewPager parent = (ViewPager) view.getParent();
        int scrollX = parent.getScrollX();
        int width = parent.getMeasuredWidth();


        // Distance of the page centre from the pager centre, in pager widths: 0 when centred, ±1 a
        // full width away. The view's own width keeps the result correct for pages narrower than
        // the pager.
        float factor = (view.getLeft() - scrollX - (parent.getMeasuredWidth() - view.getWidth()) / 2.0f) / width;

        // Shifts the page toward the centre by offsetFactor pixels for each pager width of
        // distance.
        view.setTranslationX(-factor * offsetFactor);
        if (factor < -1) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        } else if (factor <= 1) {
            // Scale falls linearly from 1 at the centre to minScale at distance 1, e.g. minScale
            // 0.7 with factor 0.5 gives 0.85.
            float scale = minScale + (1 - minScale) * (1 - Math.abs(factor));
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
