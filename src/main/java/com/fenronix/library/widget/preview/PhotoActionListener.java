package com.fenronix.library.widget.preview;

/**
 * What the photo preview's pages ask of the screen around them.
 */
public interface PhotoActionListener {
    void onDrag(float dx, float dy);

    /**
     * @return true when the drag closes the preview
     */
    boolean onDragEnd();

    void onDismiss();
}
