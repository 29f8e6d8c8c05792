/*
 * Click listener that flips the checked state of the CheckedTextView it was given, ignoring the
 * clicked view.
 */
package com.fenronix.spring.busy.order.confirm.base

import android.view.View
import android.widget.CheckedTextView

internal class ToggleCheckListener(private val checkedView: CheckedTextView) : View.OnClickListener {
    override fun onClick(v: View) {
        checkedView.isChecked = !checkedView.isChecked
    }

}
