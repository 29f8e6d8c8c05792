/*
 * Holds the cart response, a list of store groups with item count and total price, and derives a
 * cart-wide all-selected flag from the groups.
 */
package com.fenronix.spring.busy.cart.real.bean;

import com.fenronix.library.bean.ListData;

import java.util.List;

public class CartData extends ListData<CartStoreBean> {
    //购物车个数
    private int shopping_cart;
    //总价
    private String total_money;


    private boolean allSelected = false;//是否全选可选择的item

    public int cartSize() {
        return shopping_cart;
    }


    //转变购物车所有的选择状态
    public void convert(boolean isShowFailure) {
        List<CartStoreBean> mList = getList();
        boolean _allSelected = true;
        if (mList != null && mList.size() > 0) {
            // No break: every group's convert must run to refresh its own flags.
            for (CartStoreBean storeBean : mList) {
                if (!storeBean.convert(isShowFailure)) {
                    _allSelected = false;
                }
            }
        }
        // A null or empty list gives true.
        this.allSelected = _allSelected;
    }

    public String getTotalMoney() {
        return total_money;
    }

    public boolean isAllSelected() {
        return allSelected;
    }
}
