/*
 * Hides or shows the soft keyboard for an activity or a given EditText through the
 * InputMethodManager, moving focus along with it.
 */
package com.fenronix.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Hides the keyboard
     *
     * @param activity
     *            the current activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();

        // Nothing happens when no view has focus, since the window token used to hide the keyboard
        // comes from the focused view.
        if (inputManager != null && currentFocusedView != null) {
            currentFocusedView.clearFocus();
            inputManager.hideSoftInputFromWindow((currentFocusedView.getWindowToken()),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboardFromView(EditText editText){
        if(editText != null) {
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow((editText.getWindowToken()),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Focus is cleared even when the input service is unavailable.
            editText.clearFocus();
        }
    }
    public static void showKeyboard(Context context, EditText editText){
        // Focusable in touch mode is set first so requestFocus succeeds on a touch device;
        // showSoftInput needs the focused view, and the cursor is then moved to the end of the
        // text.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText,0);
        editText.setSelection(editText.getText().length());
    }
}
