/*
 * Registers itself as a global layout listener on the activity's decor view and, on each layout
 * pass, compares the visible window bottom with the root height to decide whether the keyboard is
 * up. The listener is called only when that state flips, starting from hidden. register must be
 * paired with unregister, since the view tree observer holds the helper and through it the
 * listener.
 */
package com.fenronix.library.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's visible window height and reports the soft keyboard opening and closing.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardHidden(int keyboardHeight);

        default void onKeyboardShow(int keyboardHeight) {
        }
    }

    private final View rootView;
    private final KeyboardListener listener;
    private boolean keyboardShown;

    private KeyboardHelper(Activity activity, KeyboardListener listener) {
        this.rootView = activity.getWindow().getDecorView();
        this.listener = listener;
    }

    public static KeyboardHelper register(Activity activity, KeyboardListener listener) {
        KeyboardHelper helper = new KeyboardHelper(activity, listener);
        helper.rootView.getViewTreeObserver().addOnGlobalLayoutListener(helper);
        return helper;
    }

    public void unregister() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * The keyboard counts as shown when it covers more than a quarter of the window.
     */
    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        // For example, a root of 2000 px with the visible bottom at 1200 gives 800, above 500, so
        // the keyboard counts as shown.
        int keyboardHeight = height - visible.bottom;
        boolean shown = keyboardHeight > height / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            listener.onKeyboardShow(keyboardHeight);
        } else {
            // The height passed for hiding is always 0.
            listener.onKeyboardHidden(0);
        }
    }
}
