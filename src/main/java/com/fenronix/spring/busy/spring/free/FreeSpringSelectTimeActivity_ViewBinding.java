/*
 * Connects FreeSpringSelectTimeActivity's six view fields to their layout views and releases them
 * again. The constructor looks up each required view by id and type after the base binding runs.
 * unbind nulls each field, then calls the base unbind.
 */
package com.fenronix.spring.busy.spring.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class FreeSpringSelectTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity. It is nulled in unbind, which is what marks the bindings as
     * cleared.
     */
    private FreeSpringSelectTimeActivity activity;

    public FreeSpringSelectTimeActivity_ViewBinding(FreeSpringSelectTimeActivity target, View source) {
        super(target, source);

        this.activity = target;

        // findRequiredViewAsType fails with an error naming the field if the view is missing or
        // has the wrong type.
        target.springSelectTimeLastYear = Utils.findRequiredViewAsType(source, R.id.spring_select_time_last_year, "field 'springSelectTimeLastYear'", ImageView.class);
        target.springSelectTimeYear = Utils.findRequiredViewAsType(source, R.id.spring_select_time_year, "field 'springSelectTimeYear'", TextView.class);
        target.springSelectTimeNextYear = Utils.findRequiredViewAsType(source, R.id.spring_select_time_next_year, "field 'springSelectTimeNextYear'", ImageView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.spring_select_time_view, "field 'calendarView'", CalendarView.class);
        target.springSelectTimeTips = Utils.findRequiredViewAsType(source, R.id.spring_select_time_tips, "field 'springSelectTimeTips'", TextView.class);
        target.springTimeConfirm = Utils.findRequiredViewAsType(source, R.id.spring_time_confirm, "field 'springTimeConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        FreeSpringSelectTimeActivity target = this.activity;
        // A second call to unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.springSelectTimeLastYear = null;
        target.springSelectTimeYear = null;
        target.springSelectTimeNextYear = null;
        target.calendarView = null;
        target.springSelectTimeTips = null;
        target.springTimeConfirm = null;

        super.unbind();
    }
}
