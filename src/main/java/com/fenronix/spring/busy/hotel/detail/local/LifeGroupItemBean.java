/*
 * Product item of a group. It adds nothing to LifeItemBean and renders as a one-column card.
 */
package com.fenronix.spring.busy.hotel.detail.local;

public class LifeGroupItemBean extends LifeItemBean {
}
