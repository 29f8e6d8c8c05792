/*
 * Collects the chosen room type and its upgrades into an order payload. The constructor takes the
 * temporary count as quantity, and add appends upgrade entries one at a time.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import java.util.ArrayList;

public class UploadRoomDataBean {
    private String product_id;
    private String title;
    private int quantity;
    private int valid;
    private String card_number;
    private String check_in;
    private ArrayList<ProductInfo> upgrade_info;

    public UploadRoomDataBean(RoomItemBean item, String cardId) {
        product_id = item.getSkuId();
        title = item.getSkuName();
        quantity = item.getTempSelectSize();
        valid = item.getValid();
        // The card number is stored only when the room needs real-name booking; otherwise it stays
        // null.
        if (item.needRealName()) {
            card_number = cardId;
        }
    }

    public void add(UploadRoomDataBean.ProductInfo info) {
        if (upgrade_info == null)
            upgrade_info = new ArrayList<>();
        upgrade_info.add(info);
    }

    public void updateSize(int tempSelectSize) {
        quantity = tempSelectSize;
    }

    public static class ProductInfo {
        private String title;
        private String date;
        private String product_id;
        private String price;
        private int quantity;

        public ProductInfo(UpdateRoomItemBean item) {
            title = item.getName();
            product_id = item.getTo_sub_sku_id();
            price = item.getPrice();
            quantity = item.getTempSelectSize();
        }
    }
}
