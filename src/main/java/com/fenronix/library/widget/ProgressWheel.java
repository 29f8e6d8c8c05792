/*
 * setProgress clamps the degrees and redraws; onDraw paints a full gray ring and then a white arc
 * of that many degrees over it.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenronix.library.util.DensityUtils;

/**
 * A loading wheel whose arc grows with the progress, given in degrees (0 to 360).
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float barWidth = DensityUtils.dp2px(3);
    private int progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barWidth);
    }

    public void setProgress(int degrees) {
        this.progress = Math.max(0, Math.min(360, degrees));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so the bounds are inset by half of it to keep the
        // ring inside the view.
        float half = barWidth / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // -90 starts the arc at the top, and a positive sweep runs clockwise: 90 fills the
        // top-right quarter.
        canvas.drawArc(bounds, -90, progress, false, paint);
    }
}
