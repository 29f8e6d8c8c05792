/*
 * Describes one purchased sku on a refund page: its identity, name, count, images, tags, paid and
 * refundable amounts split into cash and balance parts, and its deductions. Money fields are
 * strings parsed to double on demand, and each total is the sum of its cash and balance parts.
 * selectSize and selected hold the page's refund choice and are preset by the page beans'
 * convert() methods.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.api.bean.ImageBean;

import java.text.DecimalFormat;
import java.util.List;

public class RefundProductBean {

    private String sku_id;

    /**
     * Filled from name_, specs_name or sku_name, so both spec and sku responses map into this one
     * field.
     */
    @SerializedName(value = "name_", alternate = {"specs_name", "sku_name"})
    private String sku_name;
    private String sku_category_id;
    private String order_datail_id;
    private String promotion_deposit_status;// 预售订单状态  1 定金  ;2 尾款

    /**
     * Filled from num_, num or number.
     */
    @SerializedName(value = "num_", alternate = {"num", "number"})
    private int number;

    private int sku_type;
    private List<String> sku_tag;
    @SerializedName(value = "img_", alternate = {"url_img", "img_url"})
    private List<ImageBean> img_url;

    private String sold_price;

    private String amount;
    private String balance_amount;
    private String reduce_amount;
    private String reduce_balance_amount;

    @SerializedName(value = "pay_money_", alternate = {"pay_money"})
    private String pay_money;

    private String balance_pay_money;
    private String balance_pay_type;

    private int selectSize;
    private boolean selected;


    public String getOrderDetailId() {
        return order_datail_id;
    }

    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
    }

    public int getSelectSize() {
        return selectSize;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getImageUrl() {
        // Uses only the first image, or an empty string when there is none.
        return img_url != null && img_url.size() > 0 ? img_url.get(0).getImgUrl() : "";
    }

    public String getSoldPrice() {
        return sold_price;
    }

    public List<String> getSku_tag() {
        return sku_tag;
    }

    //余额与现金支付合计
    public String getPay_money() {
        DecimalFormat df = new DecimalFormat("######0.00");
        // Adds the balance and cash amounts paid and formats the sum with exactly two decimals and
        // at least one integer digit; e.g. 10 and 2.5 give "12.50".
        return df.format(NumberUtils.toDouble(balance_pay_money) + NumberUtils.toDouble(pay_money));
    }


    public int getNumber() {
        return number;
    }

    public int getSkuType() {
        return sku_type;
    }

    public String getPricePreLabel() {
        // Status "1" gives the deposit prefix, "2" gives the final-payment prefix, and any other
        // value gives null, so callers must handle a missing prefix.
        return TextUtils.equals("1", promotion_deposit_status) ? "定金 " :
                TextUtils.equals("2", promotion_deposit_status) ? "尾款 " : null;
    }


    public String getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_category_id() {
        return sku_category_id;
    }


    //支付的现金价
    public double getCashPayMoney() {
        return NumberUtils.toDouble(pay_money);
    }

    //支付的余额
    public double getBalancePayMoney() {
        return NumberUtils.toDouble(balance_pay_money);
    }

    //应退款的现金
    public double getRefundCashPrice() {
        return NumberUtils.toDouble(amount);
    }

    //应退款的余额
    public double getRefundBalancePrice() {
        return NumberUtils.toDouble(balance_amount);
    }

    public double getRefundPrice() {
        // The full refund is the cash refund plus the balance refund.
        return getRefundCashPrice() + getRefundBalancePrice();
    }

    //扣减的总费用
    public double reducePrice() {
        return reduceCashPrice() + reduceBalancePrice();
    }

    //余额扣减的费用
    public double reduceBalancePrice() {
        return NumberUtils.toDouble(reduce_balance_amount);
    }

    public double reduceCashPrice() {
        // Cash deduction; reducePrice() adds it to reduceBalancePrice().
        return NumberUtils.toDouble(reduce_amount);
    }
}
