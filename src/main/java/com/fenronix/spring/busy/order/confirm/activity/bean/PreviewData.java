/*
 * Extends ConfirmOrderBean with an appointment_info block holding a link name and phone. Only
 * getters exist, so these fields can be filled only by field-level population such as JSON
 * parsing.
 */
package com.fenronix.spring.busy.order.confirm.activity.bean;

import com.fenronix.spring.api.bean.ConfirmOrderBean;

public class PreviewData extends ConfirmOrderBean {
    private AppointmentInfo appointment_info;

    public AppointmentInfo getAppointment_info() {
        return appointment_info;
    }

    public static class AppointmentInfo {
        private String link_name;
        private String link_phone;

        public String getLink_name() {
            return link_name;
        }

        public String getLink_phone() {
            return link_phone;
        }
    }
}
