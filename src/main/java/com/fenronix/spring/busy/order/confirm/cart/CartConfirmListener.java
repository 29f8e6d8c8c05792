/*
 * Bill list callbacks: cart size edits, plus a tap on a hotel's coupon row.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import com.fenronix.spring.widget.CartSizeEditView;

public interface CartConfirmListener extends CartSizeEditView.CartEditListener {
    void onHotelInfoClick(BillHotelInfoBean data);
}
