/*
 * Expanded spa info: introduction, address, buying, cancel, ticket-check and reservation rules,
 * reservation tips, taboo, terms, invoice, other notes, ticket address and times, tags, and
 * business and opening hours. Every field is a String or a List<String>, with a getter named after
 * it that returns the stored value.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;
import java.util.List;

public class HotelSpringInfoExpandBean implements Serializable {

    private String hotel_id;
    private String hotel_introduction;
    private String spring_address;
    private String spring_buying_rule;
    private String spring_cancel_rule;
    private String spring_check_ticket_rule;
    private String spring_info;
    private String spring_invoice;
    private String spring_other;
    private String spring_reservation_rule;
    private String spring_reservation_tips;
    private String spring_taboo;
    private String spring_terms;
    /**
     * The ticket address and ticket times are kept apart from the general spring_address.
     */
    private String spring_ticket_address;
    private String spring_ticket_times;
    private List<String> hotel_tags;
    /**
     * Business hours and opening hours are two separate lists, each read through its own getter.
     */
    private List<String> spring_business_hours;
    private List<String> spring_opening_hours;

    public String getHotel_id() {
        return hotel_id;
    }

    public String getHotel_introduction() {
        return hotel_introduction;
    }

    /**
     * Widens the return type to List<?>, so callers can read elements only as Object unless they
     * cast, even though the field holds List<String>.
     */
    public List<?> getHotel_tags() {
        return hotel_tags;
    }

    public String getSpring_address() {
        return spring_address;
    }

    public List<String> getSpring_business_hours() {
        return spring_business_hours;
    }

    public String getSpring_buying_rule() {
        return spring_buying_rule;
    }

    public String getSpring_cancel_rule() {
        return spring_cancel_rule;
    }

    public String getSpring_check_ticket_rule() {
        return spring_check_ticket_rule;
    }

    public String getSpring_info() {
        return spring_info;
    }

    public String getSpring_invoice() {
        return spring_invoice;
    }

    public List<String> getSpring_opening_hours() {
        return spring_opening_hours;
    }

    public String getSpring_other() {
        return spring_other;
    }

    public String getSpring_reservation_rule() {
        return spring_reservation_rule;
    }

    public String getSpring_reservation_tips() {
        return spring_reservation_tips;
    }

    public String getSpring_taboo() {
        return spring_taboo;
    }

    public String getSpring_terms() {
        return spring_terms;
    }

    public String getSpring_ticket_address() {
        return spring_ticket_address;
    }

    public String getSpring_ticket_times() {
        return spring_ticket_times;
    }
}
