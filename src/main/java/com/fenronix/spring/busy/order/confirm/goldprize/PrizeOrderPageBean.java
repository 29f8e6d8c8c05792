/*
 * Carries the data for the gold-prize booking screen and turns some of it into display-ready
 * values. Plain getters return fields as stored, while getActivityName, getExperienceItem,
 * getStartTime and getEndTime reshape them: a colored title, a one-line item list, and integers
 * made by removing the dashes from the date strings. The nested Description holds the rule title,
 * its '@'-separated text and link target. ProductItem holds one room type's id and name.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fenronix.library.util.NumberUtils;

import java.util.ArrayList;

public class PrizeOrderPageBean {

    private String name;//联系人
    private String phone;//联系电话
    private String start_date;//金奖入住超始日期
    private String end_date;//金奖入住截止日期
    private String activity_name;//金奖活动名称
    private String activity_time;//金奖活动时间
    private String experience_item;
    private String content;//备注信息
    private String hotel_id;
    private String hotel_name;
    private String service_phone;
    private String service_content;
    private ArrayList<ProductItem> product;
    private Description description;

    /**
     * The hotel name is added after a dash, and colored, only when both it and the activity name
     * are non-empty. Otherwise the activity name is returned alone.
     */
    public SpannableStringBuilder getActivityName() {
        SpannableStringBuilder builder = new SpannableStringBuilder(activity_name);
        if (!TextUtils.isEmpty(hotel_name) && builder.length() > 0) {
            builder.append("-");
            int start = builder.length();
            builder.append(hotel_name);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8B00")), start, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    public String getActivityTime() {
        return activity_time;
    }

    public Description getDescription() {
        return description;
    }

    public String getEndDate() {
        return end_date;
    }

    public int getEndTime() {
        // Removes every dash before converting, so a 'yyyy-MM-dd' string becomes the eight-digit
        // number that the activity splits into year, month and day.
        return NumberUtils.toInt(end_date.replace("-", ""));
    }


    public String getExperienceItem() {
        // An empty or missing value shows a fixed placeholder instead of a blank. CRLF breaks
        // become '、' so the items read as one list on a single line.
        if (TextUtils.isEmpty(experience_item)) {
            return "无";
        }
        return experience_item.replace("\r\n", "、");
    }

    public String getHotelId() {
        return hotel_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }


    public ArrayList<ProductItem> getProducts() {
        return product;
    }

    public String getRemark() {
        return content;
    }

    public String getServicePhone() {
        return service_phone;
    }

    public String getStartDate() {
        return start_date;
    }


    /**
     * Same conversion as getEndTime. The activity uses this value as the calendar's lower bound
     * and for the default stay day.
     */
    public int getStartTime() {
        return NumberUtils.toInt(start_date.replace("-", ""));
    }


    public String serviceContent() {
        return service_content;
    }

    public static class Description {
        private String content_string;
        private String name;
        private String url;

        /**
         * The activity splits this text on '@', and the second piece becomes the link to url.
         */
        public String getContent() {
            return content_string;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ProductItem {
        private String product_id;
        private String name;

        public String getName() {
            return name;
        }

        public String getProductId() {
            return product_id;
        }
    }

}
