/*
 * Groups one hotel's cart lines and computes two flags: whether any line can be chosen and whether
 * every choosable line is selected. convert refreshes both from the server selected values, while
 * reverse writes the toggled choice into each line's temporary state only.
 */
package com.fenronix.spring.busy.cart.real.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class CartStoreBean implements MultiItemEntity {

    private HotelInfo hotel_info;//酒店信息

    private ArrayList<CartProductBean> goods_list;//商品列表

    private boolean choiceAble = false;//是否可选择状态
    private boolean allSelected;

    public boolean canChoice() {
        return choiceAble;
    }

    /*是否全选当前实例可选择的item*/
    public boolean isAllSelected() {
        return allSelected;
    }

    //转变所有的选择状态
    public boolean convert(boolean isShowFailure) {
        boolean _allSelected = true;
        boolean _choiceAble = false;
        if (this.goods_list != null && this.goods_list.size() > 0) {
            for (int i = 0, size = this.goods_list.size(); i < size; i++) {
                CartProductBean product = this.goods_list.get(i);
                // Invalid lines count only when failures are shown.
                if (!isShowFailure && !product.valid()) {
                    continue;
                }
                // The first unselected choosable line settles both flags, so the loop stops there.
                if (!product.getSelected()) {
                    _choiceAble = true;
                    _allSelected = false;
                    break;
                }
                _choiceAble = true;
            }
        }
        this.choiceAble = _choiceAble;
        // With nothing choosable, allSelected keeps its previous value, so the return is whatever
        // was last set; e.g. all lines invalid with failures hidden leaves it unchanged.
        if (choiceAble) {
            this.allSelected = _allSelected;
        }
        return allSelected;
    }

    public void reverse(boolean isShowFailure) {
        // The target is the opposite of allSelected as last set by convert or setAllSelected.
        boolean selectAll = !allSelected;
        if (this.goods_list != null && this.goods_list.size() > 0) {
            for (int i = 0, size = this.goods_list.size(); i < size; i++) {
                CartProductBean product = this.goods_list.get(i);
                if (product.valid() || isShowFailure) {
                    // Only lines whose server value differs from the target are flipped, and
                    // changeTempSelected flips from the server value, so those lines end at the
                    // target.
                    if (selectAll != product.getSelected()) {
                        product.changeTempSelected();
                    }
                } else {
                    // Hidden invalid lines are forced to unselected.
                    product.setTempSelected(false);
                }
            }
        }
    }

    public ArrayList<CartProductBean> getList() {
        return goods_list;
    }

    public HotelInfo getHotelInfo() {
        return hotel_info;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public static class HotelInfo {

        private String hotel_id;//hotel_id: 酒店id
        private String hotel_name;//hotel_name: 酒店名称
        private String is_discount; //是否有优惠券

        public String getHotelId() {
            return hotel_id;
        }

        public String getHotelName() {
            return hotel_name;
        }

        public boolean hasCoupon() {
            return AppUtils.isTrueValue(is_discount);
        }

    }
}
