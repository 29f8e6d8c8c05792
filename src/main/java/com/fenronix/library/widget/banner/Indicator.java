package com.fenronix.library.widget.banner;

/**
 * The carousel indicator base class：Can inherit or custom implementation
 */
public interface Indicator {
    /**
     * @param count    Carousel pages
     * @param selected Be the current selected item, may not start from 0
     */
    void setup(int count, int selected);

    /**
     * Carousel page changed
     *
     * @param position the selected page
     */
    void onPageSelected(int position);
}
