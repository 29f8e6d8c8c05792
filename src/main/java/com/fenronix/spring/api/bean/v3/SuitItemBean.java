/*
 * Read-only record for one item of a suit: category id, name, type, spec name, validity time and
 * order detail id, all held as strings and exposed through getters only.
 */
package com.fenronix.spring.api.bean.v3;

public class SuitItemBean {

    private String sku_category_id;
    private String sku_name;
    private String sku_type;
    private String specs_name;
    private String validity_time;
    private String order_detail_id;

    public String getOrder_detail_id() {
        return order_detail_id;
    }

    public String getSku_category_id() {
        return sku_category_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_type() {
        return sku_type;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public String getValidity_time() {
        return validity_time;
    }
}
