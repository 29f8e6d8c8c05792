/*
 * Draws an optional rounded-rectangle fill and outline under the normal text, using one shared
 * Paint whose stroke width and 3dp corner radius come from screen density in the constructor.
 * onDraw paints the fill first, then the outline, then the text on top.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView2 extends AppCompatTextView {
    private boolean stroke;
    private boolean fill;
    /**
     * A stroke color of white means the outline takes the current text color instead.
     */
    private int strokeColor=Color.WHITE;
    private int fillColor=Color.WHITE;
    Paint paint=new Paint();
    private int strokeWidth;
    private float radius;

    public StrokeTextView2(Context context) {
        this(context,null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The stroke width rounded up and halved, so an outline centered on the edge is not
        // clipped.
        int inset = (strokeWidth+1)/2;
        if(fill)
        {
            // Style and color are set again for each shape because both shapes share one Paint.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(fillColor);
            canvas.drawRoundRect(new RectF(inset,inset,getWidth()-inset,getHeight()-inset),radius,radius, paint);

        }
        if(stroke)
        {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor==Color.WHITE?getCurrentTextColor():strokeColor);
            canvas.drawRoundRect(new RectF(inset,inset,getWidth()-inset,getHeight()-inset),radius,radius, paint);

        }

        super.onDraw(canvas);
    }

    public StrokeTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;


        // Truncated to whole pixels, so a density below 1 gives a width of 0.
        strokeWidth= (int)density;

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        radius=3*density;
    }
}
