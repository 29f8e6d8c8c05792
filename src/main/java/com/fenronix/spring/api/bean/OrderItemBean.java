/*
 * Extends the order with list-display data and feeds a multi-type list adapter through
 * getItemType. Its convert() runs the base convert() first. It then fills a default date label
 * from create_at, replaces pay_money with the promotion price for a type "3" promotion in status
 * 1, and sets canOpen when any specs_name entry has unopened units. getPayMoney builds a price
 * span once and caches it, while getRealStrPayMoney builds one on every call. The package helpers
 * join truncated detail names, one per line.
 */
package com.fenronix.spring.api.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;

public class OrderItemBean extends OrderItemBase implements MultiItemEntity {
    private String number;
    private ArrayList<OrderSkuItem> specs_name;
    private String is_detail;
    private String create_at;
    private boolean isExpand;
    private boolean canOpen;
    private CharSequence payMaySpan;
    private String date_content_time;
    private String date_content_name;

    public boolean can2Detail() {
        return AppUtils.isTrueValue(is_detail);
    }

    public boolean canOpen() {
        return canOpen;
    }

    @Override
    public void convert() {
        // Runs first so base flags and labels exist before the subclass adds to them.
        super.convert();

        // The default label and create_at apply only when the server sent no date label.
        if(TextUtils.isEmpty(date_content_name)){
            date_content_name = "下单时间";
            date_content_time = create_at;
        }

        PromotionBean promotion = getPromotion();
        boolean havePromotion = promotion != null && !TextUtils.isEmpty(promotion.getPromotionId());
        // getPayMoney() caches its span, so the promotion price shows only if that cache is first
        // built after this step.
        if (havePromotion && TextUtils.equals(promotion.getPromotionType(), "3")) {
            if (promotion.getStatus() == 1) {
                setPay_money(promotion.getPrice());
            }
        }

        // canOpen turns true on the first item with unopened units and is never reset to false.
        if (specs_name != null && specs_name.size() > 0) {
            for (int i = 0; i < specs_name.size(); i++) {
                OrderItemBase.OrderSkuItem item = specs_name.get(i);
                int openSize = item.openSize();
                if (openSize > 0) {
                    canOpen = true;
                    break;
                }
            }
        }
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getDateTime() {
        return date_content_time;
    }

    public String getDateTitle() {
        return date_content_name;
    }

    @Override
    public int getItemType() {
        // The integral check wins when an order is both an integral order and sku_type 8.
        if (isIntegralOrder()) {
            return 1;
        } else if (getSkuType() == 8) {
            return 2;
        }
        return 0;
    }

    public String getNumber() {
        return number;
    }

    /**
     * 获取未开箱的宝箱。
     */
    public ArrayList<OrderSkuItem> getOpenBox() {
        // Unlike the base class list getters, this returns an empty list, never null.
        ArrayList<OrderSkuItem> open = new ArrayList<>();
        if (specs_name != null && specs_name.size() > 0) {
            for (int i = 0; i < specs_name.size(); i++) {
                OrderSkuItem item = specs_name.get(i);
                if (item.openSize() > 0) {
                    open.add(item);
                }
            }
        }
        return open;
    }

    public String getOrderTitle() {
        // sku_type 1 and 4 get fixed titles; every other type uses sku_name.
        int skuType = getSkuType();
        String title;
        switch (skuType) {
            case 1:
                title = "温泉";
                break;
            case 4:
                title = "客房";
                break;
            default:
                title = getSkuName();
                break;
        }
        return title;
    }

    /**
     * Names longer than 10 characters keep their first 9 plus "...", so a 12-character name
     * becomes 9 characters and the ellipsis. Entries are separated by newlines with none trailing.
     */
    public String getPackage(ArrayList<OrderItemBase.OrderSkuItem> items) {
        final String lineSeparator = "\n";
        StringBuffer sbPackage = new StringBuffer();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (sbPackage.length() > 0)
                    sbPackage.append(lineSeparator);
                String name = items.get(i).getName();
                int show = 10;
                if (name.length() > show) {
                    name = name.substring(0, show - 1) + "...";
                }
                sbPackage.append(name);
            }
        }
        return sbPackage.toString();
    }

    public String getPackageSpecs() {
        ArrayList<OrderItemBase.OrderSkuItem> skuItems = getOrderDetail();

        // With no detail rows, sku_name of 21 or more characters keeps its first 19 plus "...".
        // With rows, each name over 20 characters keeps its first 19 plus "...".
        if(skuItems == null || skuItems.size() == 0){
            String skuName = getSkuName();
            int show = 21;
            if (!TextUtils.isEmpty(skuName) && skuName.length() >= (show)) {
                skuName = skuName.substring(0, show - 2) + "...";
            }
            return skuName;
        }

        final String lineSeparator = "\n";
        StringBuffer sbPackage = new StringBuffer();
        if (skuItems != null && skuItems.size() > 0) {
            for (int i = 0; i < skuItems.size(); i++) {
                if (sbPackage.length() > 0)
                    sbPackage.append(lineSeparator);
                String name = skuItems.get(i).getName();
                int show = 20;
                if (name.length() > show) {
                    name = name.substring(0, show - 1) + "...";
                }
                sbPackage.append(name);
            }
        }
        return sbPackage.toString();
    }

    @Override
    public CharSequence getPayMoney() {
        // Built once and cached. Later changes to pay_money or pay_type are not reflected. The
        // cache is used only here; getRealStrPayMoney() builds its own text on each call.
        if (payMaySpan == null) {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setFormatThousands(true);
            builder.setValueWithSize(super.getPayMoney(), 12);
            final boolean walletPay = isWalletPay();
            if (walletPay) {
                builder.setSymbol("余额支付 ¥");
            }
            payMaySpan = builder.build();
            // Colors the first four characters of the text, which hold the wallet prefix set
            // above.
            if (walletPay) {
                ((SpannableStringBuilder) payMaySpan).setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return payMaySpan;
    }

    /**
     * Unlike getPayMoney(), the wallet prefix is added only when isAll is true, and the result is
     * never cached.
     */
    public CharSequence getRealStrPayMoney(boolean isAll) {
        CharSequence realSpan;
        {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setFormatThousands(true);
            builder.setValueWithSize(super.getPayMoney(), 12);
            final boolean walletPay = isWalletPay() && isAll;
            if (walletPay) {
                builder.setSymbol("余额支付 ¥");
            }
            realSpan = builder.build();
            if (walletPay) {
                ((SpannableStringBuilder) realSpan).setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return realSpan;
    }

    public ArrayList<OrderSkuItem> getSpecs() {
        return specs_name;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    /**
     * Acts as a setter that also returns the new value.
     */
    public boolean isExpand(boolean expand) {
        return isExpand = expand;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
