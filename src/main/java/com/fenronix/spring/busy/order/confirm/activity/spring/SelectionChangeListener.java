/*
 * Callback raised whenever a nested selection changes, for the owning adapter.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

public interface SelectionChangeListener {
    void onSelectionChanged();
}
