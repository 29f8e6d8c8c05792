/*
 * Models one upgrade option from a source room type to a target room type, shown as a child row
 * with an optional price label. copy() builds fresh child rows that carry ids, name, price,
 * validity and the label. The choice, temporary choice and count fields declared here stay at
 * their defaults in a copy. Temporary and committed choice and count are kept in separate fields.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import android.text.Spannable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectStatus;
import com.fenronix.spring.widget.PriceSpanBuilder;

/**
 * 可升级的房型
 */
public class UpdateRoomItemBean extends SelectStatus implements MultiItemEntity {
    private String from_sub_sku_id;//默认房型
    private String to_sub_sku_id;//升级房型
    private String price;
    private String name;
    private int valid;
    private Spannable priceSpan;
    private int tempSelectSize;
    private boolean choice;
    /**
     * Rows draw an underline unless updateRoomItem turns it off, which it does for the last
     * upgrade in a list.
     */
    private boolean underLine = true;
    private boolean tempChoice = false;

    public void convert(){
        // The label is built only when the price parses above 0. Otherwise priceSpan keeps its
        // earlier value, which is null on a fresh bean.
        if (NumberUtils.toDouble(price) > 0) {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(price, 10);
            builder.setPrefix("加价");
            priceSpan = builder.build();
        }
    }

    public UpdateRoomItemBean copy() {
        UpdateRoomItemBean bean = new UpdateRoomItemBean();
        bean.from_sub_sku_id = from_sub_sku_id;
        bean.to_sub_sku_id = to_sub_sku_id;
        bean.price = price;
        bean.name = name;
        // convert() runs on this source object, and the copy then shares the same span instance.
        convert();
        bean.priceSpan = priceSpan;
        bean.valid = valid;
        return bean;
    }

    public String getFrom_sub_sku_id() {
        return from_sub_sku_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public Spannable getShowPrice() {
        return priceSpan;
    }

    public int getTempSelectSize() {
        return tempSelectSize;
    }

    public String getTo_sub_sku_id() {
        return to_sub_sku_id;
    }

    @Override
    public int getItemType() {
        // Type 2 separates upgrade rows from room rows, which use type 0.
        return 2;
    }

    public boolean hasSurplus() {
        return getMaxSize() > getSelectSize();
    }

    public boolean isChoice() {
        return choice;
    }

    public boolean isTempChoice() {
        return tempChoice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setShowUnderLine(boolean underLine) {
        this.underLine = underLine;
    }

    public void setTempChoice(boolean tempChoice) {
        this.tempChoice = tempChoice;
    }

    public void setTempSelectSize(int tempSelectSize) {
        this.tempSelectSize = tempSelectSize;
    }

    public boolean showUnderLine() {
        return underLine;
    }

    public boolean valid(){
        return valid == 1;
    }

}
