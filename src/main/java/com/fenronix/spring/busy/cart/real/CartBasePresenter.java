/*
 * Abstract base that binds the paged-list presenter to the cart view type.
 */
package com.fenronix.spring.busy.cart.real;

import com.fenronix.spring.extend.PagedListPresenter;

public abstract class CartBasePresenter extends PagedListPresenter<CartView> {


}
