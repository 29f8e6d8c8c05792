/*
 * Callback contract for the detail list's spring rows. It adds image viewing, product selection,
 * buy-rule and guide taps to the entry callback and the time-selection listener. T is the product
 * id type; every adapter here uses String.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.widget.ImageView;

import com.fenronix.spring.api.bean.GuideBean;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.widget.spring.SelectTimeListener;

public interface SpringCallback<T> extends EntryCallback<T>, SelectTimeListener {
    void showImage(String url, ImageView img);

    void onProductSelected(T productId, String hotelId);

    void onBuyRuleClicked(String buyRule);

    void onGuideClicked(GuideBean bean);
}
