/*
 * Abstract presenter bound to CartConfirmView, with no members of its own.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import com.fenronix.spring.base.BasePresenter;

public abstract class CartConfirmBasePresenter extends BasePresenter<CartConfirmView> {
}
