/*
 * Holds one time slot under a sku row: server time, date, price and validity, plus the selection
 * state. convert must run before display, since it builds the shown time text and price label.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import android.text.Spannable;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectStatus;
import com.fenronix.spring.widget.PriceSpanBuilder;

public class SpringTimeBean extends SelectStatus {
    private String sub_sku_id;
    private String sku_id;
    private String fake_time;

    private Spannable priceSpan;
    private String price;

    private String time;
    private String date;
    /**
     * tempChoice and choice are separate flags, each with its own getter and setter.
     */
    private boolean tempChoice = false;
    private boolean choice;
    private String tips;
    private int valid;

    /**
     * Turns "09:00|12:00" into "09:00~12:00". The price label is built only when the price parses
     * above 0; otherwise priceSpan keeps its previous value.
     */
    public void convert() {
        fake_time = time.replace("|", "~");
        if (NumberUtils.toDouble(price) > 0.0) {
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(price, 10);
            builder.setPrefix("加价");
            priceSpan = builder.build();
        }
    }

    public String getDate() {
        return date;
    }

    public String getFake_time() {
        return fake_time;
    }

    public String getPrice() {
        return price;
    }

    public Spannable getShowPrice() {
        return priceSpan;
    }

    public String getTime() {
        return time;
    }

    public String getTips() {
        return tips;
    }


    public void setTips(String tips) {
        this.tips = tips;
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

    public void setTempChoice(boolean tempChoice) {
        this.tempChoice = tempChoice;
    }

    /**
     * Used by SpringSkuItemBean once a slot's end time has passed.
     */
    public void markInvalid() {
        this.valid = 0;
    }

    public boolean valid() {
        return valid == 1;
    }
}
