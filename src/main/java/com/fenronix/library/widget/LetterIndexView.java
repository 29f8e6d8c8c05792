/*
 * Draws a column of index letters along the right edge of the view and reports which letter a
 * finger is over. onMeasure sizes each row and the strip width from the font. dispatchTouchEvent
 * maps the touch height to a row, notifies the listener and stores selectedIndex. onDraw then
 * paints the strip background while touching, every letter but the selected one, and finally the
 * selected letter plus a large centered bubble. After the finger lifts, a delayed handler message
 * clears the selection 1600 ms later.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.fenronix.library.R;

import java.util.Arrays;

public class LetterIndexView extends View {

  Paint paint;
  private int indexColor;
  private int bubbleColor;
  private int tipsTextColor;
  private float indexTextSize;
  private float tipsTextSize;
  private float indexWidth;
  private float indexWidthRatio;
  private float itemHeight;
  private int viewWidth;
  private RectF indexRect;
  String[] indexItems =
      new String[] {
        "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
        "S", "T", "U", "V", "W", "X", "Y", "Z"
      };
  /**
   * Row of the highlighted letter, or -1 for none; drawTips draws nothing while it is -1.
   */
  int selectedIndex = -1;
  boolean isTouching = false;

  private OnTouchingLetterChangedListener listener;

  // Clears the selected letter once the delayed message arrives after the touch ends.
  Handler handler = new Handler(new Handler.Callback() {

    @Override
    public boolean handleMessage(Message msg) {
      resetSelection();
      return true;
    }
  });

  public LetterIndexView(Context context) {
    this(context, null);
  }

  public LetterIndexView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    bubbleColor = Color.parseColor("#999999");
    initAttrs(context, attrs);
  }

  private void initAttrs(Context ctx, AttributeSet attrs) {
    TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.LetterIndexView);

    paint = new Paint();
    indexRect = new RectF();

    if (ta != null) {
      indexColor = ta.getColor(R.styleable.LetterIndexView_index_color, Color.parseColor("#999999"));
      tipsTextColor = ta.getColor(R.styleable.LetterIndexView_tips_textcolor, Color.WHITE);
      indexTextSize =
          ta
              .getDimension(R.styleable.LetterIndexView_index_textsize, spToPx(ctx, (float) 11.0));
      tipsTextSize =
          ta.getDimension(R.styleable.LetterIndexView_tips_textsize, spToPx(ctx, (float) 48.0));
      // The strip width is this ratio times the index font height, computed in onMeasure.
      indexWidthRatio = ta.getFloat(R.styleable.LetterIndexView_index_width_r, (float) 1.5);
      ta.recycle();
    }
  }

  private void resetSelection() {
    selectedIndex = -1;
    invalidate();
  }

  private float spToPx(Context ctx, float sp) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics());
  }

  protected void drawTips(Canvas canvas) {
    if (selectedIndex == -1) {
      return;
    }

    paint.setTextSize(indexTextSize);
    paint.setTypeface(Typeface.DEFAULT);
    paint.setAntiAlias(true);
    paint.setColor(isTouching ? Color.WHITE : indexColor);

    // Half of this value, the absolute top metric minus bottom, puts the baseline below the row
    // center so the glyph sits near the middle: top -12 and bottom 3 give 9, a baseline 4.5 px
    // below center.
    float indexFontHeight = Math.abs(-paint.getFontMetrics().bottom - paint.getFontMetrics().top);

    // Centers the letter horizontally inside the strip, which occupies the rightmost indexWidth
    // pixels of the view.
    float indexFontCenterX =
        viewWidth - indexWidth / 2 - paint.measureText(indexItems[selectedIndex]) / 2;
    float indexFontCenterY =
        getPaddingTop() + selectedIndex * itemHeight + itemHeight / 2 + indexFontHeight / 2;
    canvas.drawText(indexItems[selectedIndex], indexFontCenterX, indexFontCenterY, paint);

    paint.setTextSize(tipsTextSize);
    paint.setColor(Color.parseColor("#ee000000"));
    paint.setStyle(Paint.Style.FILL);

    // The bubble is a square centered in the view, each half-side 1.5 times the width of "X" at
    // the tips text size; the selected letter is then centered inside it.
    float indexRectLeftX = viewWidth / 2 - paint.measureText("X") * 1.5f;
    float indexRectLeftY = getHeight() / 2 - paint.measureText("X") * 1.5f;
    float indexRectRightX = viewWidth / 2 + paint.measureText("X") * 1.5f;
    float indexRectRightY = getHeight() / 2 + paint.measureText("X") * 1.5f;
    indexRect.set(indexRectLeftX, indexRectLeftY, indexRectRightX, indexRectRightY);
    canvas.drawRoundRect(indexRect, 5, 5, paint);

    float tipFontHeight = Math.abs(-paint.getFontMetrics().bottom - paint.getFontMetrics().top);
    float tipFontCenterX =
        indexRectLeftX
            + (indexRectRightX - indexRectLeftX) / 2
            - paint.measureText(indexItems[selectedIndex]) / 2;
    paint.setColor(tipsTextColor);
    canvas.drawText(
        indexItems[selectedIndex],
        tipFontCenterX,
        indexRectLeftY + (indexRectRightY - indexRectLeftY + tipFontHeight) / 2,
        paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return super.onTouchEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    int action = event.getAction();
    int newIndex;
    float y = event.getY();
    float x = event.getX();

    int oldIndex = selectedIndex;
    // Maps the touch height proportionally onto the rows between the paddings, then clamps so
    // drags above or below the strip pick the first or last item. With a content height of 540, 27
    // items and y = 100: 100 / 540 * 27 = 5, the letter E.
    newIndex = (int) ((y - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * indexItems.length);
    if (newIndex < 0) {
      newIndex = 0;
    } else if (newIndex >= indexItems.length) {
      newIndex = indexItems.length - 1;
    }

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Returning false for a press left of the strip leaves the gesture to other views, so its
        // later MOVE and UP events are not delivered here.
        if (x < viewWidth - indexWidth) {
          return false;
        }

        // Cancels a pending clear from the previous lift, so a quick new touch keeps its
        // selection.
        handler.removeCallbacksAndMessages(null);
        isTouching = true;
        // The listener is told before selectedIndex changes, and only when the row differs from
        // the current one.
        if (oldIndex != newIndex && newIndex >= 0 && newIndex < indexItems.length) {
          if (listener != null) {
            listener.onLetterChanged(indexItems[newIndex], newIndex);
          }
          selectedIndex = newIndex;
          invalidate();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Moves within the same row are consumed without notifying the listener or redrawing.
        if (oldIndex == newIndex || newIndex < 0 || newIndex >= indexItems.length) {
          return true;
        }
        if (listener != null) {
          listener.onLetterChanged(indexItems[newIndex], newIndex);
        }
        selectedIndex = newIndex;
        invalidate();
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isTouching = false;
        invalidate();
        // The callback ignores the message code; any delayed message clears the selection after
        // 1600 ms, unless a new press removes it first.
        handler.sendEmptyMessageDelayed(9, 1600);
        break;
    }
    return true;
  }

  @Override
  protected void onDetachedFromWindow() {
    // Drops the pending clear so no message targets a detached view, then clears the selection at
    // once.
    handler.removeCallbacksAndMessages(null);
    resetSelection();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawBackground(canvas);
    drawIndexItems(canvas);
    drawTips(canvas);
  }

  private void drawIndexItems(Canvas canvas) {
    paint.setTextSize(indexTextSize);
    paint.setTypeface(Typeface.DEFAULT);
    paint.setAntiAlias(true);
    paint.setColor(isTouching ? Color.WHITE : indexColor);

    float baseLineDistance = Math.abs(-paint.getFontMetrics().bottom - paint.getFontMetrics().top);
    for (int i = 0; i < indexItems.length; i++) {
      // The selected letter is skipped here because drawTips paints it at the same spot.
      if (i == selectedIndex) {
        continue;
      }
      float fontCenterX =
          viewWidth - indexWidth / 2 - paint.measureText(indexItems[i]) / 2;
      float fontCenterY =
          getPaddingTop() + i * itemHeight + itemHeight / 2 + baseLineDistance / 2;
      canvas.drawText(indexItems[i], fontCenterX, fontCenterY, paint);
    }
  }

  private void drawBackground(Canvas canvas) {
    int h = getHeight();
    if (isTouching) {
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      paint.setColor(bubbleColor);
      // Strip spanning the full view height, with a corner radius equal to its width.
      indexRect.set(viewWidth - indexWidth, 0, viewWidth, h);
      canvas.drawRoundRect(indexRect, indexWidth, indexWidth, paint);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    paint.setTextSize(indexTextSize);
    float indexFontSize =
        paint.getFontMetrics().bottom - paint.getFontMetrics().top;
    // The division is integer: 540 px of content over 27 items gives 20, and 545 also gives 20.
    float averageItemHeight = (height - getPaddingTop() - getPaddingBottom()) / indexItems.length;
    // Rows are capped at twice the font height: with a 15 px font and 20 px available, itemHeight
    // is 20; with 40 available it is capped at 30.
    if (averageItemHeight > indexFontSize * 2) {
      itemHeight = indexFontSize * 2;
    } else {
      itemHeight = averageItemHeight;
    }
    indexWidth = indexFontSize * indexWidthRatio;
    // Height is trimmed to the rows actually used plus padding, which keeps touch mapping in
    // dispatchTouchEvent aligned with the drawn rows.
    setMeasuredDimension(viewWidth,
        (int) itemHeight * indexItems.length + getPaddingTop() + getPaddingBottom());
  }

  public void setIndexItems(String... indexItems) {
    // The array is copied so later changes by the caller don't reach the view; layout is requested
    // because row height depends on the item count.
    this.indexItems = Arrays.copyOf(indexItems, indexItems.length);
    requestLayout();
  }

  public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
    listener = l;
  }

  public interface OnTouchingLetterChangedListener {

    /**
     * Receives the letter and its position each time the finger enters a different row.
     */
    void onLetterChanged(String s, int position);
  }
}
