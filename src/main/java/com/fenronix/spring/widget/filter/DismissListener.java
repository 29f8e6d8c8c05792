/*
 * Callback that SpinnerView runs each time it starts hiding.
 */
package com.fenronix.spring.widget.filter;

public interface DismissListener {
    void onDismiss();
}
