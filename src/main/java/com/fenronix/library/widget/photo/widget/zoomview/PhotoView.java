/*
 * Shows a drawable through one image matrix built from two parts: baseMatrix fits the drawable
 * centred in the view, and zoomMatrix holds what pinch, double tap and scroll have done on top of
 * it. Each gesture posts to zoomMatrix and then calls applyMatrix, which throws the zoom away once
 * its scale is at or below 1 and sets base followed by zoom as the image matrix. Each touch goes
 * to both detectors first; then onTouchEvent tracks a downward one-finger drag at 1x for the drag
 * listener and tells the parent whether it may take the touch. A new drawable or a new view size
 * resets the zoom to 1x.
 */
package com.fenronix.library.widget.photo.widget.zoomview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenronix.library.widget.photo.widget.zoomview.listener.OnPhotoTapListener;
import com.fenronix.library.widget.photo.widget.zoomview.listener.OnViewDragListener;

/**
 * An image fitted into the view that can be pinched (1x to 3x), double tapped (1x or 2x) and,
 * when zoomed, panned. At 1x a one-finger drag goes to the drag listener instead.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Upper bound of the zoom scale; the lower bound of 1 is kept by the clamp in onScale and by
     * the reset in applyMatrix.
     */
    private static final float MAX_SCALE = 3f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private OnViewDragListener viewDragListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the scale the gesture asks for, then turns it back into a factor relative
                // to now. Example: at 2.8 a factor of 1.2 asks for 3.36, which is clamped to 3, so
                // the factor posted is 3 / 2.8, about 1.07.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    photoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed at all means back to 1x, otherwise 2x. Example: at 2.5 the factor is 1 /
                // 2.5 = 0.4, and applyMatrix then resets the matrix exactly.
                float target = getScale() > 1f ? 1f : 2f;
                zoomMatrix.postScale(target / getScale(), target / getScale(), e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x scrolling leaves the matrix alone, so that onTouchEvent can treat the move
                // as a drag instead.
                if (getScale() > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        this.viewDragListener = listener;
    }

    /**
     * Only the x scale of zoomMatrix is read. Both axes are always scaled by the same factor, so
     * it is the zoom level alone, without the fit of baseMatrix.
     */
    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Starts from identity and keeps it until the view has a width and the drawable a width above
     * zero. Because zoomMatrix is reset too, a new image or size always shows unzoomed.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // Also cancels any translation left from panning, so 1x always shows the image exactly as
        // fitted.
        if (getScale() <= 1f) {
            zoomMatrix.reset();
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates, so the deltas stay right even if the drag listener moves
                // this view.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                // While zoomed the parent must not intercept the gesture, so the finger pans the
                // image.
                getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A drag starts only at exactly 1x, with one finger and a listener, when the
                // finger has gone down more than 10 px and further down than across. Example: dx
                // 4, dy 12 starts it; dy -20 never does. Once it has started, any direction
                // continues it.
                if (getScale() == 1f && event.getPointerCount() == 1 && viewDragListener != null
                        && (dragging || (dy > Math.abs(dx) && dy > 10))) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    viewDragListener.onDrag(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && viewDragListener != null) {
                    viewDragListener.onDragEnd();
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Every touch is consumed, so the detectors always see whole gestures.
        return true;
    }
}
