/*
 * Defines the listener that detail-list providers call back into. It extends ItemClickListener<T>,
 * so one object handles both row clicks and entry actions. HotelDetailAdapter fixes T to String.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.SimpleProductBean;

import java.util.ArrayList;

public interface EntryCallback<T> extends ItemClickListener<T> {
    void clearSelection();

    void commit();

    void dismiss();

    void selectProduct(SimpleProductBean simpleProductBean);

    void selectTag(String tag);

    void selectValue(T value);

    void showEntry(HotelProjectEntry hotelProjectEntry);

    void showError(String message);

    /**
     * Passes the edited fields, the discount list and two flags in a single call.
     */
    void submitDetails(String title, String price, String content, String remark, ArrayList<DiscountInfoBean> discounts, boolean editable, boolean checked);

    void updateEntry(HotelProjectEntry hotelProjectEntry);
}
