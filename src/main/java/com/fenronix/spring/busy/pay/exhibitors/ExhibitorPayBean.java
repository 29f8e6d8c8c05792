/*
 * Extends the base pay page data with the seat entries that PayActivity lists in SeatDetailDialog.
 */
package com.fenronix.spring.busy.pay.exhibitors;

import com.fenronix.spring.busy.pay.base.BasePayPageBean;
import com.fenronix.spring.busy.prize.bean.SeatEntry;

import java.util.ArrayList;

public class ExhibitorPayBean extends BasePayPageBean {

    private ArrayList<SeatEntry> seat_info;

    public ArrayList<SeatEntry> getSeatInfo() {
        return seat_info;
    }
}
