/*
 * Holds a progress from 0 to 100 and draws it as a round-capped arc over a faint full ring.
 * setProgress clamps and redraws, and animateProgress drives setProgress from an animator.
 */
package com.fenronix.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenronix.library.util.DensityUtils;

/**
 * A ring filled clockwise from the top by a percentage.
 */
public class RingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float strokeWidth = DensityUtils.dp2px(4);
    private int progress;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Fills the ring from 0 up to progress in the given milliseconds.
     */
    public void animateProgress(int progress, long duration) {
        // Always starts from 0, not from the current progress; values above 100 are clamped by
        // setProgress, so the ring is full before the animation ends.
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setProgress((int) animation.getAnimatedValue()));
        // No animator is kept, so a second call runs alongside the first.
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke, so the ring's outer edge stays inside the view.
        float half = strokeWidth / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FFD7A96B"));
        // Degrees swept clockwise from the top: 25 gives 90, a quarter ring.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, paint);
    }
}
