/*
 * Drawable that draws a bitmap at its own size at a fixed offset (x, y), and reports an intrinsic
 * size that adds the offset and a trailing padding to the bitmap's size.
 */
package com.fenronix.spring.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PositionedBitmapDrawable extends Drawable
{
    private Bitmap bitmap;
    private Paint paint =  new Paint();
    private int width,height;
    private RectF bounds = new RectF();

    public PositionedBitmapDrawable(Bitmap bitmap, int x, int y, int paddingX, int paddingY)
    {
        this.bitmap = bitmap;
        // Example: x 10, paddingX 4 and a 100 px wide bitmap give an intrinsic width of 114, with
        // the bitmap drawn from 10 to 110.
        this.width = x+paddingX+bitmap.getWidth();
        this.height = y+paddingY+bitmap.getHeight();
        bounds.set(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Draws into the fixed bounds set in the constructor, not getBounds(), so setBounds
        // neither moves nor scales it.
        canvas.drawBitmap(bitmap,null,bounds,paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight()
    {
        return height;
    }

    @Override
    public int getIntrinsicWidth()
    {
        return width;
    }
}
