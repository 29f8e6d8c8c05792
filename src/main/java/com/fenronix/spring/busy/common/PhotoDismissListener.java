/*
 * Forwards item clicks to the fragment's closeFragmentFromCallback and passes the clicked value
 * through unchanged.
 */
package com.fenronix.spring.busy.common;

import com.fenronix.library.widget.ItemClickListener;

public final class PhotoDismissListener implements ItemClickListener {
    public final BigPhotoFragment fragment;
    public PhotoDismissListener(BigPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object index) {
        fragment.closeFragmentFromCallback(index);
    }
}
