/*
 * Draws an optional rounded-rectangle fill and outline behind the normal text, using one shared
 * Paint whose style and color are set before each shape. configure sets the shape options and
 * redraws; the constructor fixes the stroke width and default corner radius from screen density.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    private boolean stroke;
    private boolean fill;
    /**
     * White works as a marker: a stroke color of white draws the outline in the current text
     * color.
     */
    private int strokeColor=Color.WHITE;
    private int fillColor=Color.WHITE;
    Paint paint=new Paint();
    private int strokeWidth;
    private float radius;

    public StrokeTextView(Context context) {
        this(context,null);
    }

    /**
     * Sets all shape options at once and redraws.
     */
    public void configure(float radius,boolean stroke,boolean fill,int strokeColor,int fillColor) {
        this.radius=radius;
        this.stroke = stroke;
        this.fill = fill;
        this.strokeColor=strokeColor;
        this.fillColor=fillColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Half the stroke width, rounded up, keeps the outline inside the view: a width of 3 gives
        // an inset of 2.
        int inset = (strokeWidth+1)/2;
        if(fill)
        {
            // FILL_AND_STROKE makes the fill cover the same outer edge as the outline.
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

        // Drawn after the shapes so the text stays on top.
        super.onDraw(canvas);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;


        // Truncated to whole pixels: a density of 2.75 gives a 2 px stroke.
        strokeWidth= (int)density;

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        radius=3*density;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
