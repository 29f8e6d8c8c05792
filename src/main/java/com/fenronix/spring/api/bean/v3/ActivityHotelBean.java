/*
 * Carries one merchant entry of an activity order, with location, contact details and ticket
 * counts, and serves as a picker item through the IPickerViewData interface. Most getters return
 * fields as stored. Two of them build display text: the address with a label prefix, and a usage
 * summary from the remaining and total counts. The picker text is taken from name.
 */
package com.fenronix.spring.api.bean.v3;

import com.contrarywind.interfaces.IPickerViewData;

public class ActivityHotelBean implements IPickerViewData {

    /**
     * 订单详情ID
     */
    private String order_detail_id;
    /**
     * 订单ID
     */
    private String order_id;
    /**
     * 商家Id
     */
    private String hotel_id;
    /**
     * 商家名称
     */
    private String full_name;
    private String cover_img;
    private String latitude;
    private String longitude;
    private String address;
    private String name;
    private String phone;
    //门票id
    private String sku_id;
    //剩余可用数量
    private int sku_category_residue_number;
    //已使用数量
    private int owner_used_num;
    //总数量
    private int sku_category_verify_num;
    private int owner_verify_num;

    public String getAddress() {
        return "地址:" + address;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrder_detail_id() {
        return order_detail_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getOwner_used_num() {
        return owner_used_num;
    }

    public int getOwner_verify_num() {
        return owner_verify_num;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The picker shows name, not full_name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getSku_id() {
        return sku_id;
    }

    public int getSurplus() {
        return sku_category_residue_number;
    }

    /**
     * The remaining count comes first and the total second, so residue 3 and verify 5 give
     * "可用3张/共计5张". owner_used_num is not part of this text.
     */
    public String getUseStatusStr() {
        return String.format("可用%s张/共计%s张", sku_category_residue_number, sku_category_verify_num);
    }
}
