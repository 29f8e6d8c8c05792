/*
 * The paged comment list response, adding hotel_info, whose three count strings become the tab
 * title counts.
 */
package com.fenronix.spring.busy.mine.comment.list;

import com.fenronix.library.bean.ListData;

public class CommentListBean extends ListData<CommentItemBean> {
    private HotelInfo hotel_info;

    public HotelInfo getHotelInfo() {
        return hotel_info;
    }

    public static class HotelInfo {
        private String hotel_id;
        private String score;
        private String comment_number;
        private String file_evalute_count;
        private String poor_evalute_count;

        /**
         * Returns poor_evalute_count, the count shown on the poor-score tab.
         */
        public String hasAdverse() {
            return poor_evalute_count;
        }

        public String hasPicCount() {
            return file_evalute_count;
        }

        public String totalCount() {
            return comment_number;
        }
    }
}
