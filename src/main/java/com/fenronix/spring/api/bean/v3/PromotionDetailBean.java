/*
 * Carries the detail of a help-style promotion: progress of the current stage, the SKU, the list
 * of help records, the sharing user and an explanation. String flags such as is_self, is_pay and
 * is_sell_out become booleans through AppUtils.isTrueValue, which decides which values count as
 * true. PromotionProgress keeps both a formatted end time and a timestamp, plus separate day,
 * hour, minute and second strings.
 */
package com.fenronix.spring.api.bean.v3;

import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class PromotionDetailBean {
    private PromotionProgress stage_detail;
    private SkuSpecsBean sku_detail;
    private ArrayList<PromotionRecord> help_list;
    private ShareUser share_user_detail;
    private String explain;
    private String is_self;

    public PromotionProgress getPromotionProgress() {
        return stage_detail;
    }

    public SkuSpecsBean getSku() {
        return sku_detail;
    }

    public ArrayList<PromotionRecord> getRecords() {
        return help_list;
    }

    public ShareUser getShareUser() {
        return share_user_detail;
    }

    public String getExplain() {
        return explain;
    }

    /**
     * True when is_self passes AppUtils.isTrueValue; the result for a missing value depends on how
     * that method treats null.
     */
    public boolean isSelf() {
        return AppUtils.isTrueValue(is_self);
    }

    /**
     * Stage state of the promotion; most amounts and counts are kept as raw strings.
     */
    public static class PromotionProgress {
        private String end_time;
        private int stage_num;
        private long end_time_stamp;
        private String is_pay;
        private String help_amount;
        private String help_num;
        private String need_help_amount;
        private String need_help_num;
        private int status;
        private int stage_sort;
        private String order_id;
        private String is_sell_out;
        private float stage_percentage;
        private String day;
        private String hour;
        private String minute;
        private String second;
        private String is_end;

        public String getEnd_time() {
            return end_time;
        }

        public String getHelp_amount() {
            return help_amount;
        }

        public String getHelp_num() {
            return help_num;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getStage_sort() {
            return stage_sort;
        }

        public int getStatus() {
            return status;
        }

        public String getIs_end() {
            return is_end;
        }

        /**
         * Despite the get prefix, returns a boolean converted from the is_pay string, unlike
         * getIs_end, which returns its raw string.
         */
        public boolean getIs_pay() {
            return  AppUtils.isTrueValue(is_pay);
        }

        /**
         * Returns end_time_stamp, not the end_time string that getEnd_time returns.
         */
        public long getEndTime() {
            return end_time_stamp;
        }

        public boolean isSellOut() {
            return AppUtils.isTrueValue(is_sell_out);
        }

        public int getStage_num() {
            return stage_num;
        }

        public String getNeed_help_amount() {
            return need_help_amount;
        }

        public String getNeed_help_num() {
            return need_help_num;
        }

        public float getStage_percentage() {
            return stage_percentage;
        }
    }

    /**
     * One help entry in the records list; all of its values stay strings.
     */
    public static class PromotionRecord {
        private String photo;
        private String nick_name;
        private String amount;
        private String help_time;
        private String is_help_amount;
        private String help_time_show;

        public String getPhoto() {
            return photo;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getHelp_time() {
            return help_time;
        }

        public String getIs_help_amount() {
            return is_help_amount;
        }

        public String getHelp_time_show() {
            return help_time_show;
        }
    }

    /**
     * Name and photo of the user who shared the promotion.
     */
    public static class ShareUser {
        private String photo;
        private String nick_name;

        public String getPhoto() {
            return photo;
        }

        public String getNickName() {
            return nick_name;
        }
    }
}
