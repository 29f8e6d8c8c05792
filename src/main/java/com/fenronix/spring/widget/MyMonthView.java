/*
 * Draws each cell of the calendar library's MonthView. It paints a rounded, inset background for
 * the selected day and the day number with a paint chosen by selection and scheme state. The
 * scheme text, or a fixed label when the day is selected, goes at one third of the cell height.
 * Each hook receives the cell's top-left corner, and the cell size comes from mItemWidth and
 * mItemHeight.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

public class MyMonthView extends MonthView {
    /**
     * Shared by the scheme text and the selected label; its colour is reset before each draw.
     */
    protected Paint paint;

    public MyMonthView(Context context) {
        super(context);
        paint = new Paint();
        paint.setTextSize(dpToPx(context, 10));
        paint.setColor(Color.parseColor("#333333"));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // Pixel values for the selection rectangle: the corner radius and the inset kept on every
        // side of the cell.
        radius = dpToPx(getContext(), 5);
        margin = dpToPx(getContext(), 4);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; for example, 5 dp at density 2.75
     * gives 13.75 + 0.5 = 14.25, which becomes 14.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int radius;
    private int margin;

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        String content = calendar.getScheme();
        // Empty schemes and the placeholder "-" are not drawn. The text is centred horizontally at
        // one third of the cell height.
        if (!TextUtils.isEmpty(content) && !TextUtils.equals("-", content)) {
            int cx = x + mItemWidth / 2;
            paint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), cx, y + mItemHeight / 3, paint);
        }
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        //绘制背景
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The inset of margin on every side leaves a gap between the selection background and the
        // cell edges.
        canvas.drawRoundRect(x + margin, y + margin, x + mItemWidth - margin, y + mItemHeight - margin, radius, radius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                                boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float baselineY = y + mTextBaseLine;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mSelectTextPaint);
            // The label takes the colour of mSelectTextPaint, so it matches the selected day number.
            paint.setColor(mSelectTextPaint.getColor());
            // Drawn at the same height used for scheme text.
            canvas.drawText("已选", cx, y + mItemHeight / 3, paint);
        } else if (hasScheme) {
            // The scheme paint takes each day's own scheme colour before the number is drawn.
            mSchemePaint.setColor(calendar.getSchemeColor());
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mSchemePaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mCurMonthTextPaint);
        }
    }
}
