package com.fenronix.spring.busy.mine.extra;

import com.fenronix.library.util.KeyboardHelper;

/**
 * Passes keyboard visibility changes to the activity, which clears the current focus.
 */
public final class ClearFocusListener implements KeyboardHelper.KeyboardListener {
    public final ApplyDistributorActivity activity;

    @Override
    public void onKeyboardHidden(int visibility) {
        this.activity.clearFocus(visibility);
    }

    public ClearFocusListener(ApplyDistributorActivity activity) {
        this.activity = activity;
    }
}
