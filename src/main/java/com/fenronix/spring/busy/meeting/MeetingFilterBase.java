/*
 * Abstract spinner content built with a null context. bindView throws AbstractMethodError, so a
 * subclass has to override it before any view is bound.
 */
package com.fenronix.spring.busy.meeting;

import android.view.View;

import com.fenronix.spring.widget.filter.SpinnerContent;

public abstract class MeetingFilterBase extends SpinnerContent {
    protected MeetingFilterBase() {
        super( null );
    }

    @Override
    protected void bindView(View contentView) {
        throw new AbstractMethodError();

    }
}
