/*
 * Builds the upload form of one selected sku row: id, title, check-in date, quantity, validity,
 * optional id card number and the chosen time slot's details.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

public class UploadSpringDataBean {
    private String product_id;
    private String title;
    private String check_in;
    private int quantity;
    private int valid;
    private String card_number;
    private ProductInfo upgrade_info;

    public UploadSpringDataBean(SpringSkuItemBean skuItemBean, String idCard) {
        this.product_id = skuItemBean.getSkuId();
        this.title = skuItemBean.getSkuName();
        this.check_in = skuItemBean.getDate();
        this.quantity = skuItemBean.getTempSelectSize();
        this.valid = skuItemBean.getValid();

        // The id card number is copied only for rows that need a real name, so card_number stays
        // null otherwise.
        if (skuItemBean.needRealName()) {
            this.card_number = idCard;
        }

        upgrade_info = new ProductInfo();
    }

    public void addUpgradeInfo(SpringTimeBean timeBean, int size) {
        upgrade_info.update(timeBean, size);
    }

    public void updateSize(int selectSize) {
        quantity = selectSize;
    }

    public static class ProductInfo {
        private String price;
        private String time;
        private String quantity;

        private ProductInfo() {
        }

        /**
         * Records the slot's time and price and stores the count as text, for example 2 becomes
         * "2".
         */
        public void update(SpringTimeBean timeBean, int size) {
            time = timeBean.getTime();
            price = timeBean.getPrice();
            quantity = "" + size;
        }
    }
}
