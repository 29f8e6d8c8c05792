/*
 * Draws an orange dashed outline with rounded corners, plus two vertical dashed lines that split
 * the padded width into thirds, all as one Path stroked in onDraw. The right-hand part of the
 * bottom edge is placed from paddingBottom, while the rest of the bottom edge runs along the
 * view's full height, joined by a small arc and a vertical segment.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DashedLine extends RelativeLayout {
    private Paint paint = new Paint();

    public DashedLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.reset(); // 重置
        paint.setAntiAlias(true); // 设置画笔为抗锯齿
        paint.setStyle(Paint.Style.STROKE); // 设置画笔样式为描边
        paint.setStrokeWidth(3); // 设置画笔宽度

        paint.setColor(Color.parseColor("#FF950D"));
        // Dashes and gaps are 10px each, and the pattern starts 1px in.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10},
                1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredHeight = this.getHeight();
        int measuredWidth = this.getWidth();

        // One third of the content width, e.g. (300 - 0 - 0) / 3 = 100 for a 300px view without
        // padding.
        int width = (measuredWidth-this.getPaddingLeft()-this.getPaddingRight())/3;


        Path path = new Path();

        // d is the corner radius and myd the inset from the view edges, keeping the 3px stroke
        // inside the bounds.
        int d = 10;
        int myd = 2;

        /**绘制左上角圆角*/
        RectF leftTopR = new RectF(myd, myd, myd+d*2, myd+d*2);
        // addArc begins a new contour at the arc, and the next lineTo continues from the arc's
        // end, so each corner connects to the following edge.
        path.addArc(leftTopR, 180, 90);
        path.lineTo(measuredWidth-d-myd, myd);
        /**绘制右上角圆角*/
        RectF rightTopRect = new RectF(measuredWidth-myd-d*2, myd, measuredWidth-myd, myd+d*2);
        path.addArc(rightTopRect, -90, 90);

        path.lineTo(measuredWidth-myd,measuredHeight-this.getPaddingBottom());
        /**绘制右下角圆角*/
        RectF rightBottomRect = new RectF(measuredWidth-myd-d*2, measuredHeight-this.getPaddingBottom()-d,
                measuredWidth-myd, measuredHeight-this.getPaddingBottom()+d);
        path.addArc(rightBottomRect, 0, 90);


        // For a 300px-wide view, the right part's bottom edge runs left to x = 300 - 20 - 50 - 20
        // = 210, where the small arc turns the outline downward.
        path.lineTo(measuredWidth-d*2-width/2-20,measuredHeight-this.getPaddingBottom()+d);

        /**绘制右小圆角*/
        int smallLeftX = measuredWidth-d*2-width/2-20-d;
        int smallLeftY = measuredHeight-this.getPaddingBottom()+d-2;
        RectF smallLeftRect = new RectF(smallLeftX, smallLeftY, smallLeftX+d*2,
                smallLeftY+d*2);
        path.addArc(smallLeftRect, -180, 90);
        /**绘制右小圆角-左边线、底边线*/
        path.moveTo(smallLeftX,smallLeftY+d+myd);
        path.lineTo(smallLeftX,measuredHeight-d-myd);
        /**绘制右小圆角-右底圆角*/
        RectF rightBottomRect2 = new RectF(smallLeftX-d*2, measuredHeight-myd-d*2,
                smallLeftX, measuredHeight-myd);
        path.addArc(rightBottomRect2, 0, 90);

        path.lineTo(d+myd,measuredHeight-myd);
        /**绘制左下角圆角*/
        RectF leftBottomRect = new RectF(myd, measuredHeight-myd-d*2, myd+d*2,
                measuredHeight-myd);
        path.addArc(leftBottomRect, 90, 90);

        path.lineTo(myd, d);


        int paddingLeft = getPaddingLeft();
        // The dividers sit at x = width and x = 2 * width, each plus paddingLeft (100 and 200 in
        // the example above), and run from near the bottom up to paddingTop.
        path.moveTo(width+paddingLeft, measuredHeight-myd);
        path.lineTo(width+paddingLeft, getPaddingTop());


        path.moveTo(2*width+paddingLeft, measuredHeight-myd);
        path.lineTo(2*width+paddingLeft, getPaddingTop());

        canvas.drawPath(path, paint);
    }
}
