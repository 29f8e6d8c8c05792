package com.fenronix.spring.busy.mine.extra;

import com.fenronix.library.util.KeyboardHelper;

/**
 * Passes each keyboard hide to the activity, which clears the current focus.
 */
public final class ClearFocusListener implements KeyboardHelper.KeyboardListener {
    public final ApplyDistributorActivity activity;

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        this.activity.clearFocus(keyboardHeight);
    }

    public ClearFocusListener(ApplyDistributorActivity activity) {
        this.activity = activity;
    }
}
