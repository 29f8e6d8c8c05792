package com.fenronix.library.widget.photo.widget.zoomview.listener;

public interface OnViewDragListener {
    /**
     * @param dx how far the finger has moved across since the drag began
     * @param dy how far the finger has moved down since the drag began
     */
    void onDrag(float dx, float dy);

    void onDragEnd();
}
