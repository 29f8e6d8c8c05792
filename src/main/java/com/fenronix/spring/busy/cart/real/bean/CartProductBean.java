/*
 * Carries one cart line from the server and keeps a local tempSelected overlay, so a pending
 * selection can be shown without changing the server's selected value.
 */
package com.fenronix.spring.busy.cart.real.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CartProductBean implements MultiItemEntity {
    //购物车id
    private String cart_id;
    //产品ID
    private String product_id;

    /**
     * -1 means no local choice; isTempSelected then falls back to the server flag.
     */
    private int tempSelected = -1;
    /*选中状态：0否 1是*/
    private int selected;

    //规格id
    private String specs_id;
    //规格图片
    private String specs_pic;
    //商品名称
    private String product_name;
    //规格名称
    private String specs_name;
    //产品单价
    private String price;
    //加入购物车数量
    private int buy_number;
    //库存数量
    private int inventory_number;

    /*失效状态(0可用，1不可用)*/
    private int is_failure;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSpecs_id() {
        return specs_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public String getPrice() {
        return price;
    }

    public int getBuy_number() {
        return buy_number;
    }

    public int getInventory_number() {
        return inventory_number;
    }

    public boolean getSelected() {
        return selected == 1;
    }

    public boolean valid() {
        return is_failure == 0;
    }

    //取合理的购物车数量值
    public int getRationalCartSize() {
        // Caps quantity at stock; stock of zero or less gives 1. E.g. buy 5, stock 3 gives 3; buy
        // 5, stock 0 gives 1; buy 2, stock 3 gives 2.
        return buy_number <= inventory_number ? buy_number : inventory_number > 0 ? inventory_number : 1;
    }

    public String getSpecs_pic() {
        return specs_pic;
    }

    //改变临时的选择状态
    public void changeTempSelected() {
        // Flips against the server value, not the current temp value, so repeated calls give the
        // same result.
        tempSelected = selected == 1 ? 0 : 1;
    }

    public void setTempSelected(boolean tempSelected) {
        this.tempSelected = tempSelected ? 1 : 0;
    }

    public boolean isTempSelected() {
        return tempSelected == -1 ? getSelected() : tempSelected == 1;
    }
}
