package com.fenronix.library.widget.preview;

/**
 * Supplies the photo preview's pages with their views; a preview given none builds its own.
 */
public interface PreviewLoader {
}
