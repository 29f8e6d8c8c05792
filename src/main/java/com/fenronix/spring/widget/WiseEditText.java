/*
 * An EditText used as a hidden input field. It opens the soft keyboard on touch and routes
 * input-method key events to a separate listener. It wraps the input connection so that a
 * one-character backspace from the keyboard is sent as a DEL key-down and key-up pair. Every key
 * event passing through that connection is handed to softKeyListener before normal handling, which
 * lets a host react to backspace even when the field is empty.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class WiseEditText extends AppCompatEditText {


    public WiseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WiseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WiseEditText(Context context) {
        super(context);
    }


    //强制显示键盘
    public void showKeyboard() {
        // Focus must be taken before showSoftInput, and being focusable in touch mode allows that
        // focus after a touch.
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, 0);
    }

    /**
     * Null means key events are only handled normally.
     */
    private OnKeyListener softKeyListener;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection the input method opens goes through the wrapper. Passing true for
        // mutable allows the target connection to be replaced later.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {


        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a one-character delete before the cursor becomes key events. The up event is
            // sent only if the down event returns true. Every other delete passes through
            // unchanged.
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // The listener's return value is ignored, so normal dispatch still follows even when
            // the listener handles the key.
            if (softKeyListener != null) {
                softKeyListener.onKey(WiseEditText.this, event.getKeyCode(), event);
            }
            return super.sendKeyEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下时显示键盘，所有触摸事件都被消费
            showKeyboard();
        }
        // super is never called, so touches do not place the cursor or select text. Only key-down
        // opens the keyboard.
        return true;
    }

    public void setSoftKeyListener(OnKeyListener softKeyListener) {
        this.softKeyListener = softKeyListener;
    }
}
