/*
 * A sub-item of a spec: its name, count, unit and cost price, all kept as strings exactly as
 * received or set. SkuSpecsBean holds a list of these in sub_sku, returned by getSubSku().
 */
package com.fenronix.spring.api.bean.v3;

public class SkuSubSpecsBean {

    private String num;
    private String unit;
    private String sub_sku_name;
    private String cost_price;

    public void setNum(String num) {
        this.num = num;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSub_sku_name(String sub_sku_name) {
        this.sub_sku_name = sub_sku_name;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public String getSub_sku_name() {
        return sub_sku_name;
    }

    public String getCost_price() {
        return cost_price;
    }
}
