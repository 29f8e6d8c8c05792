/*
 * View contract that adds the call the presenter makes, after the price calendar loads, to show
 * the selectable dates.
 */
package com.fenronix.spring.busy.order.confirm.spring;

import com.fenronix.spring.busy.order.confirm.base.OrderConfirmView;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.ArrayList;

public interface ConfirmSpringOrderView extends OrderConfirmView {
    void showTimeSelector(ArrayList<CalendarDay> dateInfos, CalendarDay startDate);

}
